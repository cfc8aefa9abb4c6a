// Stand-in for a component of the Google Play services measurement SDK (renamed); plain, never reached.
package app.measurement2;

public class AnalyticsComponent {
    public AppRuntime runtime;
    public AnalyticsComponent scheduler() { return null; }
    public void post(Runnable task) { }
}
