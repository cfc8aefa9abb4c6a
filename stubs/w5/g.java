// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class g {
    public Object b;

    public String m(String key) {
        return null;
    }

    public void q() {
    }

    public android.os.Bundle s() {
        return null;
    }

    public Boolean t(String key) {
        return null;
    }

    public boolean u(String appId, w5.b0_2 flag) {
        return false;
    }

    public boolean x() {
        return false;
    }

    public boolean z() {
        return false;
    }
}
