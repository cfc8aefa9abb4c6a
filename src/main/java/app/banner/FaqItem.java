/*
 * Plain data holder: a title, its text lines and two flags, hasLink and expanded.
 */
package app.banner;

public final class FaqItem {
    public String title;
    public String[] lines;
    public boolean hasLink;
    public boolean expanded;
}
