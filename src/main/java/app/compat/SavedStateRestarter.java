/*
 * Registers each new instance in a CompoundButtonHelper's LinkedEntryMap under a fixed key,
 * appending the entry to the map's linked list by hand.
 */
package app.compat;

import java.util.LinkedHashSet;

import app.collection.LinkedEntry;
import app.collection.LinkedEntryMap;

public final class SavedStateRestarter {
    public final LinkedHashSet restartedClasses = new LinkedHashSet();

    // Registers this provider under the restarter key; fails if another provider already holds it.
    public SavedStateRestarter(CompoundButtonHelper compoundButtonHelper) {
        // The helper must come from the no-argument constructor, or this cast fails.
        LinkedEntryMap map = (LinkedEntryMap) compoundButtonHelper.button;
        LinkedEntry existing = map.getEntry("androidx.savedstate.Restarter");
        Object registered = null;
        if (existing != null) {
            registered = existing.value;
        } else {
            LinkedEntry entry = new LinkedEntry("androidx.savedstate.Restarter", this);
            // Size and links are updated inline: an empty map gets the entry as both start and
            // end, otherwise it is chained after the old end.
            map.size++;
            LinkedEntry last = map.end;
            if (last == null) {
                map.start = entry;
                map.end = entry;
            } else {
                last.next = entry;
                entry.previous = last;
                map.end = entry;
            }
        }
        if (((SavedStateRestarter) registered) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}
