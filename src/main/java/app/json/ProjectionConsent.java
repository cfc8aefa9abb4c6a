package app.json;

/**
 * MirrorService's saved capture consent: the result code and the returned Intent (payload) from
 * which a new MediaProjection can be asked for.
 */
public final class ProjectionConsent {
    public final int kind;
    public int code;
    public Object payload;

    public ProjectionConsent(int kind) {
        this.kind = kind;
    }
}
