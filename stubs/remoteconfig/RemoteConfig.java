// Stand-in for an internal class of Firebase Remote Config (renamed); nothing is fetched, so every read finds no value; plain.
package remoteconfig;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    public final config.ConfigValues values = new config.ConfigValues();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
