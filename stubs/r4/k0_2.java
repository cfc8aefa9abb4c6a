// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package r4;

/**
 * Only fields; j() has an empty body and changes none of them.
 */
public class k0_2 {
    public final Object a = new Object();
    public android.content.SharedPreferences f;
    public android.content.SharedPreferences.Editor g;
    public boolean h;
    public String i;
    public String j;
    public boolean k;
    public String l;
    public int m;
    public com.google.android.gms.internal.ads.zzcfq n;
    public long o;
    public long p;
    public int q;
    public int r;
    public java.util.Set<String> s;
    public org.json.JSONObject t;
    public boolean u;
    public boolean v;
    public String w;
    public String x;
    public boolean y;
    public String z;
    public String A;
    public int B;
    public int C;
    public long D;
    public boolean E;
    public int F;
    public int G;

    public void j() {
    }
}
