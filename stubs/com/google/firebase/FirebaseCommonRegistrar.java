// Stand-in for a class of the Firebase SDK; plain, never reached.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return null;
    }
}
