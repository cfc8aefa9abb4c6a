// Stand-in for Room's RoomSQLiteQuery (obfuscated name); plain, never reached.
package h1;

public class j_2 {
    public static j_2 f(int argCount, String sql) { return null; }
    public void l(int index) { }
    public void m(int index, String value) { }
    public void n() { }
}
