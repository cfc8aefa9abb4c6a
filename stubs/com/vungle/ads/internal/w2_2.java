// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal;

import bidding.TokenResult;

import com.vungle.ads.BidTokenCallback;

public class w2_2 {
    public static void a(BidTokenCallback callback, TokenResult result) {
    }
}
