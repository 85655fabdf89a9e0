package unnamed;

import com.android.dns.datasource.DnsDatasource;

/**
 * Holds the app's one DNS address store.
 */
public final class DnsDatasourceHolder {
    private static final DnsDatasource DATASOURCE = new DnsDatasource();

    private DnsDatasourceHolder() {
    }

    public static DnsDatasource getDatasource() {
        return DATASOURCE;
    }
}
