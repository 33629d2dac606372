/*
 * Wraps the Nordic BleManager so callers work by service and characteristic UUIDs and get results
 * through ResponseCallback. connect enqueues a connection with retries; during it the library
 * calls isRequiredServiceSupported, which stores the BluetoothGatt that getCharacteristic and the
 * write path later read. Writes and connects go through execute, which sends request failures to
 * the callback's onError, while a lookup that finds no characteristic reports -1 or -3 at once.
 * Notifications flow from a per-characteristic NotificationListener to every ResponseCallback
 * registered under that characteristic's UUID. Connection, ready and error events from the
 * library's observers reach the ConnectionListener as device addresses.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callback.ResponseCallback;
import logging.Logger;
import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import observer.ConnectionEvents;
import observer.DeviceObserver;

public abstract class BleGattManager extends BleManager {
    /**
     * Passes connect and disconnect events to notifyConnected and notifyDisconnected, which
     * subclasses may override; the connecting event is ignored.
     */
    private final ConnectionEvents connectionCallback = new ConnectionEvents() {
        @Override
        public void onConnected(BluetoothDevice device) {
            notifyConnected(device);
        }

        @Override
        public void onConnecting(BluetoothDevice device) {

        }

        @Override
        public void onDisconnected(BluetoothDevice device) {
            notifyDisconnected(device);
        }
    };

    /**
     * Of these GATT events only ready and error are passed on, and the error status goes to
     * notifyError.
     */
    private final DeviceObserver bleCallback = new DeviceObserver() {
        @Override
        public void onDeviceConnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int mtu) {

        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            notifyReady(device);
        }

        @Override
        public void onDeviceError(BluetoothDevice device, int status) {
            notifyError(device, status);
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {

        }
    };

    private final ConnectionListener listener;
    /**
     * Maps each BluetoothGattCharacteristic object to its NotificationListener.
     */
    private Map notifiers = new HashMap();
    /**
     * Maps a characteristic UUID to the list of ResponseCallbacks fed by its notifications;
     * onServicesInvalidated leaves this map alone, so registrations carry over to the next
     * connection.
     */
    private Map callbacks = new HashMap();
    /**
     * Set in isRequiredServiceSupported and cleared in onServicesInvalidated. Readers copy it to a local first, so the null check and the later
     * use see the same value.
     */
    protected BluetoothGatt gatt;

    public BleGattManager(Context context, ConnectionListener listener) {
        super(context);
        this.listener = listener;
        // Both observers are set in the constructor so that events from the first connect already
        // reach the listener.
        setConnectionObserver(connectionCallback);
        setGattCallbacks(bleCallback);
    }

    public void writeCharacteristic(UUID service, UUID characteristic, byte[] value, ResponseCallback callback) {
        // When the characteristic is missing, requireCharacteristic has already reported the
        // error, so no request is enqueued.
        BluetoothGattCharacteristic c = requireCharacteristic(service, characteristic, callback);
        if (c != null) {
            // Writes with the characteristic's own write type; success reports null to onResponse,
            // and a failure reaches onError with the library status through execute.
            execute(writeCharacteristic(c, value, c.getWriteType()).done(new SuccessCallback() {
                @Override
                public void onRequestCompleted(BluetoothDevice device) {
                    callback.onResponse(null);
                }
            }), callback);
        }
    }

    private BluetoothGattCharacteristic requireCharacteristic(UUID service, UUID characteristic, ResponseCallback callback) {
        BluetoothGattCharacteristic c = getCharacteristic(service, characteristic);
        if (c != null) {
            return c;
        }

        // The code depends on the link state: -3 means connected but the service or characteristic
        // is absent, and -1 means not connected.
        if (isConnected())
            callback.onError(-3);
        else
            callback.onError(-1);
        return null;
    }

    public void addCallback(UUID service, UUID characteristic, ResponseCallback callback) {
        // Only the characteristic UUID is the key, so the same characteristic UUID under two
        // services shares one list.
        List l = (List) callbacks.get(characteristic);
        if (l == null) {
            l = new ArrayList();
            callbacks.put(characteristic, l);
        }

        // contains uses equals, so adding the same callback twice still delivers each notification
        // to it once.
        if (!l.contains(callback))
            l.add(callback);
    }

    public void removeCallback(UUID service, UUID characteristic, ResponseCallback callback) {
        List l = (List) callbacks.get(characteristic);
        if (l != null) {
            // Removes one occurrence; an emptied list stays in the map.
            l.remove(callback);
        }
    }

    public void connect(String address, boolean auto, ResponseCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // Retries up to 3 times, 100 ms apart; auto is passed to useAutoConnect.
            execute(connect(device).useAutoConnect(auto).retry(3, 100)
                    .done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(final BluetoothDevice device) {
                            // gatt was stored by isRequiredServiceSupported during the connection;
                            // if services were invalidated before done ran, it is null and -2 is
                            // reported.
                            BluetoothGatt current = gatt;
                            if (current != null) {
                                callback.onResponse(current);
                            } else {
                                callback.onError(-2);
                            }
                        }
                    }), callback);
        }
    }

    private class NotificationListener implements DataReceivedCallback {
        private final BluetoothGattCharacteristic characteristic;

        NotificationListener(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            // Looks callbacks up by UUID on each delivery, so callbacks added after the listener
            // was set still get data.
            List<ResponseCallback> callbacks = (List) BleGattManager.this.callbacks.get(characteristic.getUuid());
            if (callbacks != null) {
                // Iterates over a copy so a callback may add or remove callbacks while being
                // called without a ConcurrentModificationException.
                for (ResponseCallback callback : new ArrayList<ResponseCallback>(callbacks)) {
                    callback.onResponse(data.getValue());
                }
            }
        }
    }

    private void execute(Request request, ResponseCallback callback) {
        // The failure forwarder is attached before enqueue, so a failure from any point in the
        // queue reaches the caller's callback.
        request.fail(new WriteFailureForwarder(callback))
                .enqueue();
    }

    /** The MTU agreed with the device (23 before any exchange). */
    public int getCurrentMtu() {
        return getMtu();
    }

    BluetoothGattCharacteristic getCharacteristic(UUID service, UUID characteristic) {
        BluetoothGatt current = gatt;
        if (current != null) {
            BluetoothGattService s = current.getService(service);
            if (s != null)
                return s.getCharacteristic(characteristic);
        }
        return null;
    }

    public void notifyDisconnected(BluetoothDevice device) {
        // listener may be null, so each notify method checks before forwarding the address.
        if (listener != null)
            listener.onDisconnected(device.getAddress());
    }

    public void notifyConnected(BluetoothDevice device) {
        if (listener != null)
            listener.onConnected(device.getAddress());
    }

    public void notifyReady(BluetoothDevice device) {
        if (listener != null)
            listener.onReady(device.getAddress());
    }

    public void notifyError(BluetoothDevice device, int error) {
        if (listener != null)
            listener.onError(device.getAddress());
    }

    /**
     * Registers at most one listener per characteristic object. Because onServicesInvalidated clears the map, the next
     * call after it registers a fresh listener.
     */
    void listenNotifications(BluetoothGattCharacteristic characteristic) {
        // Keyed by the characteristic object, so a new object for the same UUID after rediscovery
        // gets its own listener.
        NotificationListener n = (NotificationListener) notifiers.get(characteristic);
        if (n == null) {
            n = new NotificationListener(characteristic);
            // This only installs the handler; the device sends nothing until enableNotifications
            // is also enqueued, as ServiceBleManager does.
            setNotificationCallback(characteristic)
                    .with(n);
            notifiers.put(characteristic, n);
        }
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // Accepts every device; subclasses call super first so gatt is set before their own
        // checks.
        this.gatt = gatt;
        return true;
    }

    @Override
    protected void onServicesInvalidated() {
        gatt = null;
        // Clears the listeners because they are tied to the old characteristic objects, while the
        // UUID-keyed callbacks stay.
        notifiers.clear();
    }

    @Override
    public void log(int priority, String message) {
        // Maps library priorities to logger levels: INFO and WARN log as info, ERROR and ASSERT as
        // error, and anything else, such as VERBOSE or DEBUG, as debug.
        switch (priority) {
            case Log.INFO:
            case Log.WARN:
                Logger.info("BleManager", message);
                break;
            case Log.ERROR:
            case Log.ASSERT:
                Logger.error("BleManager", message);
                break;
            default:
                Logger.debug("BleManager", message);
                break;
        }
    }

    private static class WriteFailureForwarder implements FailCallback {
        private ResponseCallback callback;

        WriteFailureForwarder(ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestFailed(final BluetoothDevice device, final int status) {
            // Passes the library's status unchanged, so onError can get these status values as
            // well as the negative codes that the lookups report.
            callback.onError(status);
        }
    }
}
