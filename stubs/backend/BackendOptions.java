// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package backend;

import encoding.EncoderConfigHolder;

public class BackendOptions {
    public int readTimeout;
    public EncoderConfigHolder encoderHolder;
}
