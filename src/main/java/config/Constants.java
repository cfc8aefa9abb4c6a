/*
 * Holds one shared Formatter, built with argument 7, as CONFIG.
 */
package config;

import format.Formatter;

public abstract class Constants {
    public static final Formatter CONFIG = new Formatter(7);
}
