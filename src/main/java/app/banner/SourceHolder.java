package app.banner;

import source.DataSource;

public final class SourceHolder {
    public final DataSource source;

    public SourceHolder(DataSource s) {
        source = s;
    }
}
