// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package session;

public class ConfigSession {
}
