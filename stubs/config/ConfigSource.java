// Stand-in for an internal class of Firebase Remote Config (renamed); nothing is fetched, so every read finds no value; plain.
package config;

public class ConfigSource {
}
