// Stand-in for an ad-SDK internal (the service registry of its debug share dialog) that R8 merged into app.ui2.DialogActionListener; plain, never reached.
package app.core;

import app.share.IntentLauncher;

public class Services {
    public static Services instance;
    public IntentLauncher intentLauncher;
}
