/*
 * Binds one characteristic of one device service to a MassDataChannel. Outgoing bytes are written
 * through DeviceInfoStore, received chunks go to an optional DataListener, and startSession
 * subscribes once with a callback that passes each byte array to handleIncoming. Availability
 * checks combine the flag set by setStatus with the readable and restricted flags given at
 * construction. The single responder field ties startSession and reset together.
 */
package app.session;

import java.util.UUID;

import app.callback.ResponseCallback;
import app.channel.DataListener;
import app.channel.MassDataChannel;
import app.channel.WriteCallback;
import app.device.DeviceInfoStore;
import app.version.ServiceVersion;

public class ChannelSession extends MassDataChannel {
    private final String name;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final boolean readable;
    private final DataListener listener;
    /**
     * Non-null only while a subscription made by startSession is active; reset clears it.
     */
    private ResponseCallback responder;
    private ServiceVersion filter = ServiceVersion.DEFAULT;
    private String statusText;
    private boolean statusOk;
    private boolean restricted;

    public ChannelSession(String devId, boolean readable, boolean restricted, UUID svrUuid,
                          UUID chrUuid, DataListener consumer) {
        name = devId;
        serviceUuid = svrUuid;
        characteristicUuid = chrUuid;
        this.readable = readable;
        listener = consumer;
        this.restricted = restricted;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    @Override
    public void onDataReceived(byte[] buff, int chunkLength) {
        // The primary session built by DualSession passes a null listener, so its received chunks
        // are dropped here.
        if (listener != null) {
            listener.onData(buff, chunkLength);
        }
    }

    @Override
    public void writeData(byte[] buff, WriteCallback callback, boolean pred) {
        DeviceInfoStore.getInstance().write(name, serviceUuid, characteristicUuid, buff, new ResponseCallback<Void>() {
            @Override
            public void onResponse(Void ignore) {
                // With pred true, neither outcome reaches the callback. Otherwise success reports
                // 0 and any error reports -1, and the error code is discarded.
                if (!pred) {
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }
            }

            @Override
            public void onError(int ignored) {
                if (!pred) {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }
            }
        });
    }

    @Override
    public boolean isEnabledFor(int type) {
        if (restricted) {

            // Restricted sessions accept only type 1 and still need statusOk, which starts false;
            // type 2 with status ok gives false.
            return type == 1
                    && isStatusOk();
        } else {
            return isStatusOk();
        }
    }

    @Override
    public boolean isReadableFor(int type) {
        if (restricted) {

            // Restricted sessions are readable for every type except 2.
            return isReadable()
                    && type != 2;
        } else {
            return isReadable();
        }
    }

    @Override
    public boolean isVersionSupported() {
        return filter.isSupported();
    }

    public boolean startSession() {
        // A second call returns true without subscribing again.
        if (responder != null) {
            return true;
        } else {
            /** 设置响应 */
            ResponseCallback<byte[]> created = new ResponseCallback<byte[]>() {
                @Override
                public void onResponse(byte[] data) {
                    handleIncoming(data);
                }

                @Override
                public void onError(int code) {}
            };

            /** 订阅 */
            boolean filtered = DeviceInfoStore.getInstance().subscribe(name, serviceUuid, characteristicUuid, created);

            // The callback is kept only when subscribe succeeds, so a failed call leaves responder
            // null and a later call retries.
            if (filtered) {
                responder = created;
                return true;
            } else {
                return false;
            }
        }
    }

    public void setFilter(ServiceVersion type) {
        filter = type;
    }

    public void setStatus(boolean stable, String msg) {
        statusOk = stable;
        statusText = msg;
    }

    public boolean reset() {
        /** 取消订阅 */
        if (responder != null) {
            // responder is cleared even if unsubscribe returns false, so startSession will
            // subscribe anew; with no subscription, reset returns false.
            boolean filtered = DeviceInfoStore.getInstance().unsubscribe(name, serviceUuid, characteristicUuid, responder);
            responder = null;
            return filtered;
        } else {
            return false;
        }
    }

    public boolean isStatusOk() {
        return statusOk;
    }

    public boolean isReadable() {
        return readable;
    }
}
