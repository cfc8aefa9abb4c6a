// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package b4;

public class m_2 {
    public String g() {
        return null;
    }

    public void h(String value) {
    }
}
