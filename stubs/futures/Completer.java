// Stand-in for an internal class of androidx concurrent-futures (renamed); plain, never reached.
package futures;

public class Completer {
}
