package unnamed;

/** A characteristic of a service of the Bluetooth peripheral's GATT profile. */
public class BleCharacteristicNode extends BleNode {
}
