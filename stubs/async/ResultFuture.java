// Stand-in for a future type of the Google Mobile Ads SDK (renamed); plain, never reached.
package async;

public class ResultFuture {
}
