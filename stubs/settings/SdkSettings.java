// Stand-in for the Google Mobile Ads SDK's flag registry (renamed); plain, used only by a library case of BannerAdController.
package settings;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();
    public final Flags config = new Flags();

    public static final class Flags {
        public Object zzd(Object flag) {
            return Boolean.FALSE;
        }
    }
}
