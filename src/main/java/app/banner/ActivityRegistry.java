/*
 * Holds a shared list of activities; MirrorHttpServer casts each entry to BrowserMirrorActivity.
 */
package app.banner;

import java.util.ArrayList;

public abstract class ActivityRegistry {
    public static final ArrayList activities = new ArrayList<>();
}
