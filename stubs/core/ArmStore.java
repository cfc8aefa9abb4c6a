// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package core;

import java.util.Map;

public class ArmStore {
    public Object provider;
    public Map<String, String> armMap;
}
