// Stand-in for Play Billing's flow parameters (BillingFlowParams, renamed).
package billing;

import java.util.ArrayList;

public class FlowParams {
    public boolean hasPackageName;
    public params.UpdateParams updateParams;
    public ArrayList extras;
    public Object productParams;
}
