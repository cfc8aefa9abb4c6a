// Stand-in for an internal JSON-params interface of the Google Mobile Ads SDK (renamed); plain, never reached.
package adutil;

public interface JsonParamsWriter {
    void writeParams(android.util.JsonWriter writer) throws java.io.IOException;
}
