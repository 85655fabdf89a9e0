/*
 * Stand-in for the media SDK's five-tuple manager (owt.base.utils.FiveTupleManager): the local
 * addresses of the media connections, told to its observers. No media engine runs here, so it
 * learns no address and the list stays empty.
 */
package owt.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FiveTupleManager {
    /** A local address of a media connection. */
    public static final class Address {
        private final String ip;
        private final int port;

        public Address(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }

    public interface LocalAddressObserver {
        void onLocalAddress(List<Address> localAddressList);
    }

    private static final FiveTupleManager INSTANCE = new FiveTupleManager();

    private final List<LocalAddressObserver> observers = new CopyOnWriteArrayList<>();
    private final List<Address> localAddresses = new ArrayList<>();

    private FiveTupleManager() {
    }

    public static FiveTupleManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(LocalAddressObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(LocalAddressObserver observer) {
        observers.remove(observer);
    }

    public synchronized List<Address> getLocalAddressList() {
        return new ArrayList<>(localAddresses);
    }

    public synchronized void reset() {
        localAddresses.clear();
    }
}
