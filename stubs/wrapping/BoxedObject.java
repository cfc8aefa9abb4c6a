// Stand-in for Play services' ObjectWrapper (renamed); plain, never reached.
package wrapping;

public class BoxedObject {
    public BoxedObject(Object value) { }
}
