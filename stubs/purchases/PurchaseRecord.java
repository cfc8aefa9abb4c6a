// Stand-in for Play Billing's purchase (Purchase, renamed): its JSON, token and product ids.
package purchases;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecord {
    public final JSONObject json;

    /**
     * Takes already parsed JSON and no signature, unlike Play Billing's Purchase, which parses a
     * JSON string and keeps its signature.
     */
    public PurchaseRecord(JSONObject json) {
        this.json = json;
    }

    public String getToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}
