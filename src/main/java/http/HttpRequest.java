package http;

import java.util.HashMap;

/**
 * One request read by MirrorHttpServer: its request line and headers.
 */
public final class HttpRequest {
    public HashMap<String, String> headers;
    public String target;

    /**
     * Reads "METHOD target HTTP/1.1" and the "Name: value" lines after it.
     */
    public final void parse(String text) {
        String[] lines = text.split("\r\n");
        String[] parts = lines[0].split(" ");
        if (parts.length >= 2) {
            target = parts[1];
        }
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
            }
        }
    }

    /**
     * The requested path without its query, or null when the request line had none.
     */
    public final String path() {
        if (target == null) {
            return null;
        }
        int query = target.indexOf('?');
        return query >= 0 ? target.substring(0, query) : target;
    }
}
