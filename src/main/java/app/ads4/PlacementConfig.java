/*
 * Settings for one splash placement. The flag false gives tag "IS" and its preference key. The
 * flag true gives tag "SPL", the other key, and marks the config persistent.
 */
package app.ads4;

public final class PlacementConfig {

    public String tag;
    public String prefKey;
    public boolean persistent;
    public boolean alt;
    
    public PlacementConfig() {
    }

    public PlacementConfig(boolean alternative) {
        this.prefKey = alternative ? "qSjCF0FO" : "25reNUGF";
        this.alt = alternative;
        this.tag = alternative ? "SPL" : "IS";
        this.persistent = alternative;
    }
}
