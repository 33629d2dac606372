/*
 * Adds to BleGattManager a check, made during connection, that every listed service and
 * characteristic pair exists, and rejects the device when any pair is missing. initialize then
 * requests an MTU and reads one characteristic whose 3-byte value becomes a ServiceVersion. When
 * the device is ready, initializeCharacteristics registers a listener and enqueues
 * enableNotifications for each resolved characteristic, once per initialized cycle. notifyError
 * clears the resolved list and the flag so that the next connection starts over.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.version.ServiceVersion;
import logging.Logger;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.MtuCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Enables notifications on a fixed set of characteristics once connected and keeps
 * the newest service version read from the device.
 */
public class ServiceBleManager extends BleGattManager {
    /**
     * Guards initializeCharacteristics so notifications are enabled once until notifyError resets
     * it.
     */
    private boolean initialized = false;
    private ServiceVersion serviceVersion;
    /**
     * List of Pairs, each a service UUID then a characteristic UUID; null skips the
     * supported-service check.
     */
    private List characteristicKeys;
    /**
     * Resolved characteristics, null until resolveCharacteristics runs and again after
     * notifyError.
     */
    private List characteristics;
    /**
     * Pair of service and characteristic UUIDs read for the service version; null skips the read.
     */
    private Pair notifyKey;
    /**
     * MTU to request; zero or less falls back to 517.
     */
    private int mtu;

    public ServiceBleManager(Context context, ConnectionListener listener, List characteristicKeys, Pair notifyKey, int mtu) {
        super(context, listener);
        this.characteristicKeys = characteristicKeys;
        this.notifyKey = notifyKey;
        this.mtu = mtu;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // Must run first, because super stores the gatt that getCharacteristic reads.
        boolean success = super.isRequiredServiceSupported(gatt);
        if (!success)
            return false;

        if (characteristicKeys != null) {
            resolveCharacteristics();
            // Missing characteristics are skipped during resolution, so with 3 keys and 1 missing
            // the list holds 2 and the device is rejected.
            return characteristics != null &&
                    characteristicKeys.size() == characteristics.size();
        } else {
            return true;
        }
    }

    @Override
    public void notifyDisconnected(BluetoothDevice device) {
        super.notifyDisconnected(device);

        // Does nothing unless gatt is still set and initialized is false.
        initializeCharacteristics();
    }

    @Override
    public void notifyError(BluetoothDevice device, int error) {
        super.notifyError(device, error);

        // Dropping the list and the flag makes the next isRequiredServiceSupported or initialization resolve the
        // characteristics again and re-enable notifications.
        if (characteristics != null) {
            characteristics.clear();
            characteristics = null;
        }
        initialized = false;

        // Resets the stored MTU to 23, the value before any exchange.
        overrideMtu(23);
    }

    @Override
    protected void onDeviceReady() {
        super.onDeviceReady();

        initializeCharacteristics();
    }

    private void resolveCharacteristics() {
        // Builds the list only when it is null, so a list resolved earlier is reused until
        // notifyError clears it.
        if (characteristicKeys != null && characteristics == null) {
            characteristics = new ArrayList();
            for (Pair k : (List<Pair>) characteristicKeys) {
                BluetoothGattCharacteristic ch = getCharacteristic((UUID) k.first, (UUID) k.second);
                if (ch != null)
                    characteristics.add(ch);
            }
        }
    }

    private void initializeCharacteristics() {
        if (gatt != null && !initialized) {
            resolveCharacteristics();

            if (characteristics != null) {
                for (BluetoothGattCharacteristic ch : (List<BluetoothGattCharacteristic>) characteristics) {
                    // The listener is set before enableNotifications is enqueued, so the first
                    // notification already has a handler.
                    listenNotifications(ch);

                    enableNotifications(ch).enqueue();
                }
            }

            // Set even when no characteristics resolved, so a later call does not retry.
            initialized = true;
        }
    }

    @Override
    protected void initialize() {
        super.initialize();

        // 517 is the largest ATT MTU Bluetooth allows.
        requestMtu(mtu > 0 ? mtu : 517)
                .with(new MtuCallback() {
                    @Override
                    public void onMtuChanged(BluetoothDevice device, int mtu) {

                    }
                })
                .enqueue();

        if (notifyKey != null) {
            BluetoothGattCharacteristic ch = getCharacteristic((UUID) notifyKey.first, (UUID) notifyKey.second);
            if (ch != null) {
                readCharacteristic(ch).with(new DataReceivedCallback() {
                    @Override
                    public void onDataReceived(BluetoothDevice device, Data data) {
                        // Only a 3-byte value is turned into a ServiceVersion; null or other
                        // lengths are ignored.
                        if (data.getValue() != null && data.getValue().length == 3)
                            updateServiceVersion(new ServiceVersion(data.getValue()));
                    }
                }).enqueue();
            }
        }
    }

    private void updateServiceVersion(ServiceVersion serviceVersion) {
        // Replaces the stored version, which starts as null, only when isNewerThan reports the
        // read value as newer.
        if (serviceVersion.isNewerThan(this.serviceVersion)) {
            Logger.error("SimpleBleManager", "Service version:" + serviceVersion);
            this.serviceVersion = serviceVersion;
        }
    }

    public ServiceVersion getServiceVersion() {
        return serviceVersion;
    }
}
