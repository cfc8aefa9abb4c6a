// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package apiclient;

public class ApiTaskRunner {
    public static void run(apiclient.ApiTaskRunner runner, app.utils.TaskArgument argument) {
    }
}
