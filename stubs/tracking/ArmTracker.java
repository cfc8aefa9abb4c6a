// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package tracking;

import core.ArmStore;

public class ArmTracker {
    public ArmStore store;
}
