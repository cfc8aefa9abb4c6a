// Stand-in for AndroidX DataStore's migration transform (renamed); plain, never reached.
package app.migration;

public class MigrationsUpdate {
    public MigrationsUpdate(java.util.List migrations, java.util.List cleanUps, Object continuation) { }
}
