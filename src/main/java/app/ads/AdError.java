/*
 * Immutable ad error holding a code, message, domain and optional cause, which can be turned into
 * a parcel or a JSON object; toString() builds on the JSON form.
 */
package app.ads;

import app.runnables.AdErrorParcel;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    public final String domain;
    public final String message;
    public final int code;
    public final AdError cause;

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /**
     * Only one level of the cause is copied: the cause's own cause is replaced by null in the
     * parcel.
     */
    public final AdErrorParcel toAdError() {
        AdError adError = this.cause;
        return new AdErrorParcel(this.code, this.message, this.domain, adError == null ? null : new AdErrorParcel(adError.code, adError.message, adError.domain, null, null), null);
    }

    /**
     * Recurses through the whole cause chain; a missing cause is written as the string "null", not
     * as a JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", this.code);
        json.put("Message", this.message);
        json.put("Domain", this.domain);
        AdError adError = this.cause;
        if (adError == null) {
            json.put("Cause", "null");
        } else {
            json.put("Cause", adError.toJson());
        }
        return json;
    }

    /**
     * Prints the JSON with an indent of two spaces; a JSONException yields a fixed message instead
     * of throwing.
     */
    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
