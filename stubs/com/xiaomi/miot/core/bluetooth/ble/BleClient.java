// Stand-in for the Xiaomi MIoT BLE SDK's client (not served): a scan for the maker's devices on
// Android's BluetoothLeScanner. A device advertises service data under the 16-bit UUID 0xFD4E:
// product id (4 bytes), module (2 bytes) and module id (4 bytes), big-endian.
package com.xiaomi.miot.core.bluetooth.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Pair;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * init keeps the first caller's application context and logger, and getInstance throws until init
 * has run. A search first ends any earlier one, then reads each result's service data, matches it
 * against the filter and reports each address once per search. A task posted on the main looper
 * stops the scan after the timeout and calls onStop. With no adapter, or with Bluetooth off, the
 * search reports error -1 and then onStop at once. A new state listener replaces the earlier one,
 * and close drops it.
 */
public class BleClient {
    public static final ParcelUuid SERVICE_DATA_UUID = ParcelUuid.fromString("0000FD4E-0000-1000-8000-00805F9B34FB");
    private static BleClient instance;

    private final Context context;
    private final BleLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private Runnable stopTask;
    private BroadcastReceiver stateReceiver;

    private BleClient(Context context, BleLogger logger) {
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    public static synchronized void init(Context context, BleLogger logger) {
        if (instance == null) {
            instance = new BleClient(context, logger);
        }
    }

    /** @throws IllegalStateException before init */
    public static synchronized BleClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BleClient is not initialised");
        }
        return instance;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    /** Reports each change of the adapter state (BluetoothAdapter.STATE_*). */
    public void registerStateListener(StateListener listener) {
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
        }
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            }
        };
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Scans for timeoutMs and reports each device once whose (product id, module) is in filter;
     * onStop ends the round.
     */
    public void search(List<Pair<Integer, Integer>> filter, BleSearchCallback callback, long timeoutMs) {
        stopSearch();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onError(-1);
            callback.onStop();
            return;
        }
        Set<String> reported = new HashSet<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getServiceData(SERVICE_DATA_UUID);
                if (data == null || data.length < 10) {
                    return;
                }
                ByteBuffer b = ByteBuffer.wrap(data);
                int deviceId = b.getInt();
                int module = b.getShort() & 0xFFFF;
                int moduleId = b.getInt();
                boolean wanted = false;
                for (Pair<Integer, Integer> p : filter) {
                    wanted |= Objects.equals(p.first, deviceId) && Objects.equals(p.second, module);
                }
                String address = result.getDevice().getAddress();
                if (wanted && reported.add(address)) {
                    logger.i("BleClient", "found " + address);
                    callback.onFound(new BleDevice(address, result.getScanRecord().getDeviceName(), deviceId, module, moduleId));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                logger.e("BleClient", "scan failed " + errorCode);
                callback.onError(errorCode);
            }
        };
        ScanCallback current = scanCallback;
        scanner.startScan(current);
        stopTask = () -> {
            scanner.stopScan(current);
            scanCallback = null;
            callback.onStop();
        };
        handler.postDelayed(stopTask, timeoutMs);
    }

    /** Ends the current search at once, without onStop. */
    public void stopSearch() {
        if (stopTask != null) {
            handler.removeCallbacks(stopTask);
            stopTask = null;
        }
        if (scanCallback != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothLeScanner scanner = manager == null || manager.getAdapter() == null ? null : manager.getAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
    }

    /** Stops searching and stops listening to the adapter state. */
    public void close() {
        stopSearch();
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }
}
