/*
 * Defines a listener for an API call's result, error and progress that can cross processes over
 * Binder. Stub is the receiving side: it registers itself under DESCRIPTOR and unpacks each
 * incoming transaction into a call on the listener. asInterface gives callers either that same
 * object or a Proxy that packs each call into a Parcel and sends it to the Stub's binder; both
 * sides must write and read the arguments in the same order.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A result listener that can be handed to another process inside a Parcelable: the receiver gets a
 * proxy whose calls reach the listener where it was made.
 */
public interface IApiEventListener extends IInterface {

    void onDataReceived(IpcResult result) throws RemoteException;

    void onException(String code, String message) throws RemoteException;

    void onProgress(IpcResult result, int progress) throws RemoteException;

    /**
     * The listener's side: answers the calls that reach its binder.
     */
    abstract class Stub extends Binder implements IApiEventListener {
        /**
         * Both sides write and check this token; a Parcel whose token differs is refused by
         * enforceInterface.
         */
        static final String DESCRIPTOR = "com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and name each method; Proxy and onTransact must
         * agree on them.
         */
        static final int TRANSACTION_DATA = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_EXCEPTION = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_PROGRESS = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object so queryLocalInterface on its own binder returns it without a
            // Parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The listener behind a binder: itself in the same process, else a proxy; null for none.
         */
        public static IApiEventListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IApiEventListener) {
                return (IApiEventListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_DATA:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 1 means an IpcResult follows; 0 means null was sent.
                    onDataReceived(data.readInt() != 0 ? IpcResult.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_EXCEPTION:
                    data.enforceInterface(DESCRIPTOR);
                    onException(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_PROGRESS:
                    data.enforceInterface(DESCRIPTOR);
                    // The result comes before the progress, matching Proxy.call; for onProgress(r,
                    // 50) the Parcel holds the token, 1, r's value, then 50.
                    IpcResult result = data.readInt() != 0 ? IpcResult.CREATOR.createFromParcel(data) : null;
                    onProgress(result, data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder, which also answers its own system transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IApiEventListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared sender for all three methods: withResult picks the IpcResult layout,
             * otherwise the two strings are written; the progress int is appended only for the
             * progress code.
             */
            private void call(int code, IpcResult result, String first, String second, int progress, boolean withResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (withResult) {
                        if (result != null) {
                            data.writeInt(1);
                            result.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    } else {
                        data.writeString(first);
                        data.writeString(second);
                    }
                    if (code == TRANSACTION_PROGRESS) {
                        data.writeInt(progress);
                    }
                    // Flag 0 makes the call synchronous, so it blocks until the listener's process
                    // has run the method.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the Stub wrote into the reply; a dead remote process
                    // makes transact throw a RemoteException instead.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataReceived(IpcResult result) throws RemoteException {
                call(TRANSACTION_DATA, result, null, null, 0, true);
            }

            @Override
            public void onException(String code, String message) throws RemoteException {
                call(TRANSACTION_EXCEPTION, null, code, message, 0, false);
            }

            @Override
            public void onProgress(IpcResult result, int progress) throws RemoteException {
                call(TRANSACTION_PROGRESS, result, null, null, progress, true);
            }
        }
    }

    /**
     * A listener that overrides only what it needs; the rest does nothing.
     */
    class Adapter extends Stub {
        /**
         * These empty bodies declare no RemoteException, so subclasses override just the callbacks
         * they need.
         */
        @Override
        public void onDataReceived(IpcResult result) {
        }

        @Override
        public void onException(String code, String message) {
        }

        @Override
        public void onProgress(IpcResult result, int progress) {
        }
    }
}
