// Stand-in for a class of the Firebase SDK; plain, never reached.
package analytics;

public interface AnalyticsProvider {
}
