package unnamed;

/** The root of the Bluetooth peripheral's GATT profile: the server its services belong to. */
public class BleServerNode extends BleNode {
}
