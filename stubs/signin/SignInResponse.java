// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package signin;

public class SignInResponse {
    public dialog.ConnectionStatus connectionResult;
    public com.google.android.gms.common.internal.y_2 accountResponse;
}
