// Stand-in for WorkManager's generated Room database (WorkManager is not on the class path); plain, never reached.
package androidx.work.impl;

public class WorkDatabase_Impl {
    public void b() { }
    public void c() { }
    public void f() { }
    public android.database.Cursor g(h1.j_2 query) { return null; }
    public void h() { }
}
