package app.json;

/**
 * An R8-merged name. Its only role in the build is MirrorService's saved capture consent: the
 * result code and the returned Intent (payload) from which a new MediaProjection can be asked for.
 * Its dialog-builder callers use androidx AlertDialog.Builder.
 */
public final class DialogBuilder {
    public final int kind;
    public int code;
    public Object payload;

    public DialogBuilder(int kind) {
        this.kind = kind;
    }
}
