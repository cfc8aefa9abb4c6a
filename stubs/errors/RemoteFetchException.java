// Stand-in for an internal class of Firebase Remote Config (renamed); plain, never reached.
package errors;

public class RemoteFetchException extends Exception {
}
