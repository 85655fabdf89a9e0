package unnamed;

/** Base of the nodes of the Bluetooth peripheral's GATT profile (server, services, characteristics). */
public abstract class BleNode {
}
