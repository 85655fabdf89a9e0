package unnamed;

import com.android.dns.NetworkException;
import com.android.dns.rpc.QueryType;
import com.android.dns.rpc.RpcCallback;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host's addresses of one record type with the system resolver. The system resolver
 * gives no time-to-live, so each address is kept for {@link #TTL_MS}. The server argument, when
 * given, is not used: the system resolver picks its own.
 */
public final class DnsResolver {
    public static final long TTL_MS = 10 * 60 * 1000L;

    private static final DnsResolver INSTANCE = new DnsResolver();

    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
        return INSTANCE;
    }

    public void resolveDns(String hostname, String server, RpcCallback<List<DnsIpModel>> callback) {
        resolveDns(hostname, QueryType.A, server, callback);
    }

    public void resolveDns(String hostname, QueryType type, String server, RpcCallback<List<DnsIpModel>> callback) {
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            callback.onNetworkException(new NetworkException("can't resolve " + hostname, e));
            return;
        }
        long expiresAt = System.currentTimeMillis() + TTL_MS;
        List<DnsIpModel> models = new ArrayList<>();
        for (InetAddress address : addresses) {
            boolean wanted = type == QueryType.AAAA ? address instanceof Inet6Address : address instanceof Inet4Address;
            if (wanted) {
                models.add(new DnsIpModel(address.getHostAddress(), expiresAt));
            }
        }
        callback.onSuccess(models);
    }
}
