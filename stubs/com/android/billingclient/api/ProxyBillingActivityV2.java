// Stand-in for the Play Billing library's proxy activity; plain, never reached.
package com.android.billingclient.api;

public class ProxyBillingActivityV2 extends android.app.Activity {
    public android.os.ResultReceiver r;
}
