// Stand-in for a Firebase Remote Config internal task (obfuscated name): kind 1 applies config settings to the remote config.
package f8;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Void> {
    private final int kind;
    private final y7.b_2 remoteConfig;
    private final y7.g settings;

    public a_2(int kind, y7.b_2 remoteConfig, y7.g settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 1) {
            remoteConfig.settings = settings;
        }
        return null;
    }
}
