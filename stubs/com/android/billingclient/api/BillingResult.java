// Stand-in for the Play Billing library's result type; plain, never reached.
package com.android.billingclient.api;

public class BillingResult {
    public int a;
}
