// Stand-in for androidx.collection's internal deleted-entry marker (obfuscated name); plain, never reached.
package s;

public class i_2 {
    public static Object a;
}
