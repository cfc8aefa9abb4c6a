/*
 * Holds one shared Symbol, labelled "NULL", for use as a marker.
 */
package coroutines.internal;

import app.symbols.Symbol;

public abstract class SentinelHolder {

    public final static Symbol NULL_SENTINEL = new Symbol( "NULL" );
}
