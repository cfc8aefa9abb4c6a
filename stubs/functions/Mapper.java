// Stand-in for a library callback interface (renamed) that only library cases of merged classes use; plain, never reached.
package functions;

public interface Mapper {
    Object apply(Object value);
}
