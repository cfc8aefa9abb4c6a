// Stand-in for an internal class of androidx concurrent-futures (renamed); plain, never reached.
package futures;

public interface Executable {
    Object attachCompleter(Completer completer) throws Exception;
}
