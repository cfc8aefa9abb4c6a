// Stand-in for an internal class of Firebase Remote Config (renamed); nothing is fetched, so every read finds no value; plain.
package config;

public class ConfigValues {
    public static java.util.regex.Pattern YES_PATTERN;
    public static java.util.regex.Pattern NO_PATTERN;
    public config.ConfigSource activeSource;
    public config.ConfigSource defaultSource;

    public static String readValue(config.ConfigSource source, String key) {
        return null;
    }

    public static Object toStoredValue(config.ConfigSource source) {
        return null;
    }

    public static void logMismatch(String key, String type) {
    }

    public void put(String key, Object value) {
    }
}
