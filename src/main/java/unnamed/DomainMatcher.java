package unnamed;

import java.util.Locale;

/**
 * Whether a mail address belongs to a domain: its domain is the given one or a subdomain of it.
 */
public final class DomainMatcher {

    public static final DomainMatcher INSTANCE = new DomainMatcher();

    private DomainMatcher() {
    }

    public boolean matches(String address, String domain) {
        if (address == null || domain == null || domain.isEmpty()) {
            return false;
        }
        int at = address.lastIndexOf('@');
        String host = (at >= 0 ? address.substring(at + 1) : address).toLowerCase(Locale.ROOT);
        String suffix = (domain.startsWith("@") ? domain.substring(1) : domain).toLowerCase(Locale.ROOT);
        return host.equals(suffix) || host.endsWith("." + suffix);
    }
}
