// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.model;

public class j3_2 {
}
