// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class e0_2 {
    public Object b;
    public boolean c_2;
    public String d;
    public String e;
    public int f;
    public String g;
    public long h_2;
    public java.util.List j;
    public int l;
    public String m;
    public String n;
    public String q;

    public e0_2(w5.d1_2 scion, long value) {
    }

    public void m() {
    }

    public void n() {
    }

    public String p() {
        return null;
    }

    public String q() {
        return null;
    }

    public void r() {
    }
}
