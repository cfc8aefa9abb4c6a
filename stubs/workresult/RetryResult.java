// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package workresult;

public class RetryResult {
}
