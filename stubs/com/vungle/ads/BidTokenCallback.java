// Stand-in for a class of the Vungle ads SDK; plain, never reached.
package com.vungle.ads;

public interface BidTokenCallback {
}
