/*
 * Reads an ad timeout and a refresh interval from a string map of response headers and writes them
 * into an AdResponse.Builder. When a value is missing or cannot be parsed, it logs a message
 * tagged with the custom event name taken from the JSON instead. Both setters rely on
 * parseIntOrNull, which tries a strict parse first and then a lenient one.
 */
package com.mopub.custom;

import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.ResponseHeader;
import com.mopub.network.AdResponse;
import com.mopub.network.HeaderUtils;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CustomBase {
    public static Integer parseIntOrNull(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(value));
        } catch (Exception e) {
            e.printStackTrace();
            // Lenient fallback: a US-locale NumberFormat set to integer-only reads a leading
            // integer from the trimmed text. For example, " 1,500 " gives 1500 and "30.7" gives
            // 30, while text with no leading digits returns null.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setParseIntegerOnly(true);
            try {
                return Integer.valueOf(numberFormat.parse(value.trim()).intValue());
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public static void setAdTimeoutDelayMilliseconds(JSONObject json, Map<String, String> map, AdResponse.Builder builder) {
        // The header value is used as milliseconds as it stands; a missing key yields null and
        // leads to the log line instead.
        Integer timeout = parseIntOrNull(MapUtils.getOrDefault(map, ResponseHeader.AD_TIMEOUT.getKey(), null));
        if (timeout != null) {
            builder.setAdTimeoutDelayMilliseconds(timeout);
            return;
        }
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, HeaderUtils.extractHeader(json, ResponseHeader.CUSTOM_EVENT_NAME) + "- No ad timeout delay set in the background");
    }

    public static void setRefreshTimeMilliseconds(JSONObject json, Map<String, String> map, AdResponse.Builder builder) {
        Integer refreshSeconds = parseIntOrNull(MapUtils.getOrDefault(map, "refresh_time", null));
        if (refreshSeconds != null) {
            // The header is in seconds, so 30 becomes 30000 ms. The multiplication is done in int,
            // so inputs above 2147483 wrap around.
            builder.setRefreshTimeMilliseconds(refreshSeconds.intValue() * 1000);
            return;
        }
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, HeaderUtils.extractHeader(json, ResponseHeader.CUSTOM_EVENT_NAME) + "- No ad refresh time set in the background");
    }
}
