// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package eventstore;

public class Metadata {
    public String name;
    public String value;

    public Metadata(String name, String value) {
    }
}
