// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package backend;

import java.net.URL;

public class BackendResponse {
    public BackendResponse(int status, URL redirect, long waitMillis) {
    }
}
