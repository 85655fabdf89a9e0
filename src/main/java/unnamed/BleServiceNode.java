/*
 * Models a GATT service as a node in a profile tree: the node keeps a link to the server node
 * above it, and subclasses decide how a characteristic node is attached beneath it. A nested
 * builder collects a UUID and a service type through chainable setters.
 */
package unnamed;

import android.bluetooth.BluetoothGattService;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework.GattProfileProxy;
import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework.ProfileNode;

import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BleServiceNode extends BleNode implements GattProfileProxy<BluetoothGattService>, ProfileNode<BleServerNode> {
    /**
     * Written by setParentNode and returned as-is by getParentNode; it stays null unless assigned.
     */
    public BleServerNode parentNode;

    public BleServiceNode(UUID uuid, int type) {
    }

    public static class ServiceBuilder {
        public UUID uuid;
        /**
         * Defaults to a primary service, so a builder that never calls setType describes a primary
         * service.
         */
        public int type = BluetoothGattService.SERVICE_TYPE_PRIMARY;

        @Deprecated
        private ServiceBuilder() {
        }

        /**
         * The constructor is private, so this is the only way in from outside; each call returns a
         * fresh builder with a null UUID.
         */
        public static ServiceBuilder create() {
            return new ServiceBuilder();
        }

        public ServiceBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ServiceBuilder setUuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }
    }

    /**
     * Returns whether the child was accepted; how the child is stored is left to the subclass.
     */
    public abstract boolean attachChild(BleCharacteristicNode child);

    @Override // com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework.ProfileNode
    public BleServerNode getParentNode() {
        return this.parentNode;
    }

    @Override // com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework.ProfileNode
    public void setParentNode(BleServerNode parentNode) {
        this.parentNode = parentNode;
    }
}
