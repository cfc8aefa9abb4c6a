// Stand-in for a class of the Firebase SDK; plain, never reached.
package com.google.firebase.storage;

import components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
