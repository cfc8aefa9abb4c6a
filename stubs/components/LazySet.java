// Stand-in for an internal class of Firebase components (renamed); plain, never reached.
package components;

import java.util.Set;

public class LazySet {
    public Set values;
    public Set pending;
}
