// Stand-in for OkHttp's Protocol (renamed); plain, never reached.
package app.protocol;

public enum Protocol {
    HTTP_1_0, HTTP_1_1, H2_PRIOR_KNOWLEDGE, HTTP_2, SPDY_3, QUIC;
}
