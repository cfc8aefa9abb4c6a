// Stand-in for an internal class of AndroidX core (renamed; the real one is package-private); plain, never reached.
package view;

public class ViewCompatState {
    public static java.util.WeakHashMap animatorMap;
}
