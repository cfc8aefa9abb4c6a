/*
 * Reads an integer setting by key from the cloud config, falling back to the given default.
 */
package app.ui2;

public final class ConfigReader {
    public static final ConfigReader instance = new ConfigReader();

    public final int getIntOrDefault(int defaultValue, String key) {
        return AppUtils.getCloudConfig().optInt(key, defaultValue);
    }
}
