// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package app.utils;

public class TaskArgument {
}
