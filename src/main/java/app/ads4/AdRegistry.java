/*
 * Holds one shared static map, with no key or value types fixed here.
 */
package app.ads4;

import java.util.HashMap;

public abstract class AdRegistry {

    public static final HashMap entries = new HashMap<>();
}
