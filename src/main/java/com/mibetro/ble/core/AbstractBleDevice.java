/*
 * Runs queued ApiTasks one at a time over up to seven optional channel sessions, each built only
 * when the subclass supplies its characteristic UUIDs. Data arriving on a listening session is
 * passed to dispatchMessage with a channel code: 0 default, 1 OTA, 2 proto, 3 auth, 6 mass
 * receive. enqueue starts a task only when none is pending. cancel, finishNoResponse and
 * finishWithResponse move on to nextApiTask when they end the pending task, and run picks a sender
 * by task type and sends the task data. Connection callbacks start, reset and stop the sessions,
 * and MTU and service version are pushed into each session that exists.
 */
package com.mibetro.ble.core;

import androidx.annotation.CallSuper;
import androidx.annotation.GuardedBy;

import java.util.List;
import java.util.UUID;

import app.session.ChannelSession;
import app.session.DualSession;
import app.channel.ChannelSender;
import app.channel.DataListener;
import app.device.DeviceInfoStore;
import app.version.ServiceVersion;

public abstract class AbstractBleDevice extends BleApiCore {
    /**
     * Holds the task that has been sent and not yet ended; null means idle, so enqueue may run a
     * new task at once. run sets it, and the enqueue, cancel and finish paths check and replace it
     * under mPendingLock.
     */
    @GuardedBy("mPendingLock")
    private volatile ApiTask mPendingApiTask;

    private final Object mPendingLock = new Object();
    /**
     * Set by onConnected so a repeated call does not start the sessions twice, and checked by
     * onDestroy so it resets only sessions that were started.
     */
    private boolean mNotificationRegistered = false;
    /**
     * Each DualSession pairs a TX and an RX characteristic, while each ChannelSession uses one.
     * Any of them stays null when its UUIDs are null, so every use checks for null first.
     */
    private DualSession mDefaultChannel;
    private DualSession mOtaChannel;
    private DualSession mProtoChannel;
    private DualSession mAuthProtoChannel;
    private ChannelSession mMassDataChannel;
    private ChannelSession mBareMassDataChannel;
    private ChannelSession mMassRecieveChannel;



    /**
     * The single argument is passed on as the mac, with a null device name.
     */
    public AbstractBleDevice(String btDeviceName) {
        this(null, btDeviceName);
    }

    public AbstractBleDevice(String btDeviceName,String mac) {
        // The calls below run subclass overrides before the subclass's own field initializers have
        // run, so those overrides must not depend on subclass instance fields.
        super(btDeviceName,mac);

        // A non-null default replaces the inherited mServiceVersion before the sessions get their
        // filter further down.
        if (defaultServiceVersion() != null) {
            mServiceVersion = defaultServiceVersion();
        }

        if(getDefaultRXCharacteristicUUID()!=null&&getDefaultTXCharacteristicUUID()!=null) {
            mDefaultChannel = new DualSession(mac, true, false, getBaseServiceUUID(), getDefaultTXCharacteristicUUID(), getDefaultRXCharacteristicUUID(), new DataListener() {

                @Override
                public void onData(byte[] data, int hand) {
                    dispatchMessage(0, data);
                }
            });
        }
        if(getOtaRXCharacteristicUUID()!=null&&getOtaTXCharacteristicUUID()!=null) {
            mOtaChannel = new DualSession(mac, true, false, getBaseServiceUUID(), getOtaTXCharacteristicUUID(), getOtaRXCharacteristicUUID(), new DataListener() {

                @Override
                public void onData(byte[] data, int hand) {
                    dispatchMessage(1, data);
                }
            });
        }
        if(getProtoRXCharacteristicUUID()!=null&&getProtoTXCharacteristicUUID()!=null) {
            mProtoChannel = new DualSession(mac, true, mergeAuth2Proto(), getBaseServiceUUID(), getProtoTXCharacteristicUUID(), getProtoRXCharacteristicUUID(), new DataListener() {

                // Example: with mergeAuth2Proto() true, data with hand 2 dispatches as code 3 and
                // any other hand as 2; with it false, every packet dispatches as 2.
                @Override
                public void onData(byte[] data, int hand) {
                    // auth responses arrive on the proto channel when the two are merged
                    dispatchMessage(mergeAuth2Proto()&&hand==2?3:2, data);
                }
            });
        }
        // When auth is merged, getChannelSend routes type 3 tasks to the proto session, so this
        // session only listens in that case.
        if(getAuthProtoTXCharacteristicUUID()!=null&&getAuthProtoRXCharacteristicUUID()!=null) {
            mAuthProtoChannel = new DualSession(mac, false, mergeAuth2Proto(), getBaseServiceUUID(), getAuthProtoTXCharacteristicUUID(), getAuthProtoRXCharacteristicUUID(), new DataListener() {
                @Override
                public void onData(byte[] data, int hand) {
                    dispatchMessage(3, data);
                }
            });
        }
        // The mass and bare mass sessions get a null listener, so they only send here; of the
        // single-characteristic sessions, only the mass receive session dispatches incoming data,
        // as code 6.
        if(getMassCharacteristicUUID()!=null) {
            mMassDataChannel = new ChannelSession(mac, true,mergeAuth2Proto(), getBaseServiceUUID(), getMassCharacteristicUUID(), null);
        }
        if(getBareMassCharacteristicUUID()!=null) {
            mBareMassDataChannel = new ChannelSession(mac, false,mergeAuth2Proto(), getBaseServiceUUID(), getBareMassCharacteristicUUID(), null);
        }
        if(getMassRecieveCharacteristicUUID()!=null) {
            mMassRecieveChannel = new ChannelSession(mac, false,mergeAuth2Proto(), getBaseServiceUUID(), getMassRecieveCharacteristicUUID(), new DataListener() {
                @Override
                public void onData(byte[] data, int hand) {
                    dispatchMessage(6, data);
                }
            });
        }
        // The subclass hook runs after the built-in sessions exist but before filter and MTU are
        // applied; applyServiceVersion, updateMtu and closeChannels touch only this class's
        // fields.
        initPrivateChannels(mac);

        applyServiceVersion(mServiceVersion);

        // Applies a stored MTU for this mac only when supportMtu() is true.
        refreshMtu();
    }

    /**
     * When true, type 3 tasks go over the proto session with send type 2, and types 2 and 4 use
     * send type 1; when false, every send uses type 0.
     */
    public abstract boolean mergeAuth2Proto();

    protected abstract UUID getAuthProtoTXCharacteristicUUID();

    protected abstract UUID getAuthProtoRXCharacteristicUUID();

    /**
     *
     * @return null则无该通道
     */
    protected abstract UUID getMassCharacteristicUUID();

    /**
     * The null default means no bare mass session, so type 5 tasks complete with 2 in run.
     */
    protected UUID getBareMassCharacteristicUUID() {
        return null;
    }

    /**
     * The null default means no mass receive session, so code 6 is never dispatched.
     */
    protected UUID getMassRecieveCharacteristicUUID(){
        return null;
    }

    protected abstract UUID getOtaTXCharacteristicUUID();

    protected abstract UUID getOtaRXCharacteristicUUID();

    protected abstract UUID getProtoTXCharacteristicUUID();

    protected abstract UUID getProtoRXCharacteristicUUID();

    protected abstract UUID getDefaultTXCharacteristicUUID();

    protected abstract UUID getDefaultRXCharacteristicUUID();

    protected abstract UUID getBaseServiceUUID();

    public abstract ServiceVersion defaultServiceVersion();

    protected abstract boolean supportMtu();

    /**
     * Empty by default; called once from the constructor with the same mac.
     */
    protected void initPrivateChannels(String mac) {

    }

    /**
     * Maps a send result to a completion code, ignoring cancelled tasks: 0 completes with 0 only
     * when no response is required, -1 completes with 2, and -2 completes with 1. Any other code,
     * or 0 on a task that needs a response, leaves the task uncompleted here.
     */
    private static void applyResultCode(ApiTask apiTask, int resultCode) {
        if (apiTask.isCancelled()) {
            return;
        }
        if(resultCode == 0&&!apiTask.isResponseRequired()){
            apiTask.complete(0);
            return;
        }
        if (resultCode == -1) {
            apiTask.complete(2);
            return;
        }
        if (resultCode == -2) {
            apiTask.complete(1);
            return;
        }
    }


    /**
     * Cancelling a task other than the pending one leaves the queue as it is; cancelling the
     * pending one starts the next task or marks the queue idle.
     */
    @Override
    final void cancel(ApiTask apiTask) {
        super.cancel(apiTask);
        synchronized (mPendingLock) {
            if (mPendingApiTask == apiTask) {
                runNextPendingTask();
            }
        }
    }


    /**
     * After the inherited enqueue, the task runs at once only if nothing is pending; otherwise it
     * waits for a later runNextPendingTask.
     */
    @Override
    void enqueue(ApiTask apiTask) {
        super.enqueue(apiTask);
        synchronized (mPendingLock) {
            if (mPendingApiTask == null) {
                run(apiTask);
            }
        }
    }


    @Override
    final void finishNoResponse(ApiTask apiTask, boolean success) {
        super.finishNoResponse(apiTask, success);
        synchronized (mPendingLock) {
            if (mPendingApiTask == apiTask) {
                runNextPendingTask();
            }
        }
    }

    /**
     * One response can end several tasks; the queue advances only when the pending task is among
     * them.
     */
    @Override
    void finishWithResponse(List<ApiTask> apiTasks) {
        super.finishWithResponse(apiTasks);
        synchronized (mPendingLock) {
            if (apiTasks.contains(mPendingApiTask)) {
                runNextPendingTask();
            }
        }
    }

    /**
     * Callers hold mPendingLock. A null from nextApiTask clears the pending task so the next
     * enqueue runs directly.
     */
    private void runNextPendingTask() {
        ApiTask apiTask = nextApiTask();
        if (apiTask != null) {
            run(apiTask);
        } else {
            mPendingApiTask = null;
        }
    }


    /**
     * Maps task type 0..5 to a session, with type 3 sent over the proto session when merged. Any
     * other type, or a session that was never built, yields null, and run then completes the task
     * with 2.
     */
    @CallSuper
    protected ChannelSender getChannelSend(ApiTask apiTask){
        if(apiTask.getType()==0){
            return mDefaultChannel;
        }else if(apiTask.getType()==1){
            return mOtaChannel;
        }else if(apiTask.getType()==2){
            return mProtoChannel;
        }else if(apiTask.getType()==3){
            return mergeAuth2Proto()?mProtoChannel:mAuthProtoChannel;
        }else if(apiTask.getType()==4){
            return mMassDataChannel;
        }else if(apiTask.getType()==5){
            return mBareMassDataChannel;
        }
        return null;
    }

    @Override
    void run(ApiTask apiTask) {
        super.run(apiTask);
        // Set before sending so the completion paths can compare the task they end against it.
        mPendingApiTask = apiTask;

        ChannelSender channelSender = getChannelSend(apiTask);

        if(channelSender==null){
            apiTask.complete(2);
            return;
        }
        // handle type: 0 normal, 1 proto, 2 auth (only distinguished when auth is merged into proto)
        int type=0;
        // Example: when merged, type 3 sends as 2 and types 2 and 4 send as 1; every other case
        // sends as 0.
        if(mergeAuth2Proto()){
            if(apiTask.getType()==3) {
                type = 2;
            } else if (apiTask.getType() == 2|| apiTask.getType()==4) {
                type = 1;
            }
        }

        // The result callback goes through applyResultCode, which does nothing once the task is
        // cancelled.
        channelSender.send(BleApiCore.getData(apiTask), type, resultCode -> applyResultCode(apiTask,resultCode));

    }

    /**
     * Returns the inherited core id, which the DeviceInfoStore lookups below use as the mac.
     */
    public String getMac() {
        return getCoreId();
    }

    @CallSuper
    @Override
    public void onDisConnected() {
        super.onDisConnected();

        // Dropping the pending task lets the next enqueue run immediately after reconnecting.
        synchronized (mPendingLock) {
            mPendingApiTask = null;
        }
        closeChannels();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        synchronized (mPendingLock) {
            mPendingApiTask = null;
        }

        // Resets the sessions only if onConnected started them, then clears the flag.
        if (mNotificationRegistered) {
            unregisterNotificationResponse();
            mNotificationRegistered = false;
        }

        closeChannels();

    }

    /**
     * Starts the sessions first, then applies MTU; a service version stored for this mac replaces
     * the current one and is pushed to every session, otherwise the earlier value stays.
     */
    @CallSuper
    public void onConnected() {
        if (!mNotificationRegistered) {
            registerNotificationResponse();
            mNotificationRegistered = true;
        }

        refreshMtu();

        ServiceVersion serviceVersion = DeviceInfoStore.getInstance().getServiceVersion(getMac());
        if (serviceVersion != null) {
            mServiceVersion = serviceVersion;

            applyServiceVersion(mServiceVersion);
        }
    }

    /**
     * Stops every session that exists; the fields keep their objects, so later calls still find
     * them.
     */
    private void closeChannels() {
        if (mDefaultChannel != null) {
            mDefaultChannel.stop();
        }
        if (mOtaChannel != null) {
            mOtaChannel.stop();
        }
        if (mProtoChannel != null) {
            mProtoChannel.stop();
        }
        if (mAuthProtoChannel != null) {
            mAuthProtoChannel.stop();
        }
        if (mMassDataChannel != null)
            mMassDataChannel.stop();
        if (mBareMassDataChannel != null)
            mBareMassDataChannel.stop();
        if (mMassRecieveChannel != null)
            mMassRecieveChannel.stop();
    }

    private void refreshMtu() {
        if (supportMtu()) {
            updateMtu(DeviceInfoStore.getInstance().getMtu(getMac()));
        }
    }

    /**
     * Dual sessions take the MTU through setMode and the mass and bare mass sessions through
     * setMtu; the mass receive session is not given it.
     */
    @CallSuper
    protected void updateMtu(int mtu) {
        if (mDefaultChannel != null) {
            mDefaultChannel.setMode(mtu);
        }
        if (mOtaChannel != null) {
            mOtaChannel.setMode(mtu);
        }
        if (mProtoChannel != null) {
            mProtoChannel.setMode(mtu);
        }
        if (mAuthProtoChannel != null) {
            mAuthProtoChannel.setMode(mtu);
        }
        if (mMassDataChannel != null)
            mMassDataChannel.setMtu(mtu);
        if (mBareMassDataChannel != null)
            mBareMassDataChannel.setMtu(mtu);
    }

    /**
     * Gives every existing session, including mass receive, the same version filter.
     */
    private void applyServiceVersion(ServiceVersion serviceVersion) {
        if (mDefaultChannel != null) {
            mDefaultChannel.setFilter(serviceVersion);
        }
        if (mOtaChannel != null) {
            mOtaChannel.setFilter(serviceVersion);
        }
        if (mProtoChannel != null) {
            mProtoChannel.setFilter(serviceVersion);
        }
        if (mAuthProtoChannel != null) {
            mAuthProtoChannel.setFilter(serviceVersion);
        }
        if (mMassDataChannel != null)
            mMassDataChannel.setFilter(serviceVersion);
        if (mBareMassDataChannel != null)
            mBareMassDataChannel.setFilter(serviceVersion);
        if (mMassRecieveChannel != null)
            mMassRecieveChannel.setFilter(serviceVersion);
    }

    /**
     * Dual sessions are started with start() and single-characteristic sessions with
     * startSession().
     */
    @CallSuper
    protected void registerNotificationResponse() {
        if (mDefaultChannel != null) {
            mDefaultChannel.start();
        }
        if (mOtaChannel != null) {
            mOtaChannel.start();
        }
        if (mProtoChannel != null) {
            mProtoChannel.start();
        }
        if (mAuthProtoChannel != null) {
            mAuthProtoChannel.start();
        }
        if (mMassDataChannel != null)
            mMassDataChannel.startSession();
        if (mBareMassDataChannel != null)
            mBareMassDataChannel.startSession();
        if (mMassRecieveChannel != null)
            mMassRecieveChannel.startSession();

    }

    @CallSuper
    protected void unregisterNotificationResponse() {
        if (mDefaultChannel != null) {
            mDefaultChannel.reset();
        }
        if (mOtaChannel != null) {
            mOtaChannel.reset();
        }
        if (mProtoChannel != null) {
            mProtoChannel.reset();
        }
        if (mAuthProtoChannel != null) {
            mAuthProtoChannel.reset();
        }
        if (mMassDataChannel != null)
            mMassDataChannel.reset();
        if (mBareMassDataChannel != null)
            mBareMassDataChannel.reset();
        if (mMassRecieveChannel != null)
            mMassRecieveChannel.reset();
    }

    /**
     * Passes the key string with status true only to the proto and mass data sessions; the others
     * are left unchanged.
     */
    public void updateDeviceAesKey(String keyString) {
        if (mProtoChannel != null) {
            mProtoChannel.setStatus(true, keyString);
        }
        if (mMassDataChannel != null)
            mMassDataChannel.setStatus(true, keyString);
    }

}
