// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(com.applovin.impl.communicator.CommunicatorMessageImpl message) {
    }
}
