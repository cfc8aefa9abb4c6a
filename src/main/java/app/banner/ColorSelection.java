package app.banner;

/**
 * One palette colour of the paint overlay, as the "#RRGGBB" string saved under "_color".
 */
public final class ColorSelection {
    public final String hex;

    public ColorSelection(String hex) {
        this.hex = hex;
    }
}
