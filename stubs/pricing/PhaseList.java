// Stand-in for Play Billing's pricing phase list (renamed).
package pricing;

import java.util.ArrayList;

public class PhaseList {
    public final ArrayList phases = new ArrayList();
}
