package unnamed;

import okhttp3.ConnectionPool;

/**
 * Counts the connections of the feed's HTTP connection pool (the pool its clients share), for the
 * network event log.
 */
public final class ConnectionPoolMonitor {
    private static final ConnectionPoolMonitor INSTANCE = new ConnectionPoolMonitor();

    private final ConnectionPool pool = HttpClientProvider.getInstance().connectionPool();

    private ConnectionPoolMonitor() {
    }

    public static ConnectionPoolMonitor getInstance() {
        return INSTANCE;
    }

    public int getConnectionCount() {
        return pool.connectionCount();
    }

    public int getIdleConnectionCount() {
        return pool.idleConnectionCount();
    }
}
