// Stand-in for Firebase Remote Config settings and their builder (obfuscated name of FirebaseRemoteConfigSettings): b = minimum fetch interval in seconds.
package y7;

public final class g {
    public long b;

    public g() {
    }

    public g(g builder) {
        this.b = builder.b;
    }
}
