// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package experiment;

import org.json.JSONObject;

public class ArmConfig {
    public JSONObject choices;
    public JSONObject arms;
}
