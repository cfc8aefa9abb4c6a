// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.runnables;

public class AdRequestData {
}
