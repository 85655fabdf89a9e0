package unnamed;

/**
 * One resolved address of a host, valid until {@code expiresAt} (wall-clock milliseconds).
 */
public class DnsIpModel {
    public final String ip;
    public final long expiresAt;

    public DnsIpModel(String ip, long expiresAt) {
        this.ip = ip;
        this.expiresAt = expiresAt;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
