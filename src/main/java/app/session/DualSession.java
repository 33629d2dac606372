/*
 * Pairs two ChannelSessions on the same device and service. The primary one uses the send
 * characteristic and has no listener; the secondary one uses the receive characteristic and feeds
 * the consumer. setFilter, setStatus, start, stop and reset go to both, while send and setMode go
 * to the primary only.
 */
package app.session;

import java.util.UUID;

import app.channel.ChannelSender;
import app.channel.DataListener;
import app.channel.WriteCallback;
import app.version.ServiceVersion;

/**
 * 表示一个逻辑会话，它有两个通道用于发送和接收数据。
 */
public class DualSession implements ChannelSender {
    /**
     * 主要的会话
     */
    private final ChannelSession primary;
    /**
     * 次要的会话
     */
    private final ChannelSession secondary;

    public DualSession(String devId, boolean readable, boolean restricted, UUID svrUuid, UUID sndId, UUID rcvId, DataListener consumer) {
        primary = new ChannelSession(devId, readable, restricted, svrUuid, sndId, null);
        secondary = new ChannelSession(devId, readable, restricted, svrUuid, rcvId, consumer);
    }

    /**
     * Both startSession results are dropped, so a failed subscription is not reported. Calling
     * start again retries only the failed session, since a subscribed one returns early.
     */
    public void start() {
        /** 启动发送会话 */
        primary.startSession();
        /** 启动接收会话 */
        secondary.startSession();
    }

    public void stop() {
        primary.stop();
        secondary.stop();
    }

    public void setMode(int mode) {
        primary.setMtu(mode);
    }

    public void setFilter(ServiceVersion sessionType) {
        primary.setFilter(sessionType);
        secondary.setFilter(sessionType);
    }

    public void setStatus(boolean available, String status) {
        primary.setStatus(available, status);
        secondary.setStatus(available, status);
    }

    public void reset() {
        // Before start, each reset returns false and changes nothing.
        primary.reset();
        secondary.reset();
    }

    @Override
    public void send(byte[] buff, int mode, WriteCallback callback) {
        primary.send(buff, mode, callback);
    }
}
