// Stand-in for a class of the Google Play services base library; plain, never reached.
package q5;

public class b_2 {
    public static boolean r(android.content.Context context) {
        return false;
    }
}
