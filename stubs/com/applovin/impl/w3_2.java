// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class w3_2 {
    public interface b_2 {
        Object a(Object value);
    }
}
