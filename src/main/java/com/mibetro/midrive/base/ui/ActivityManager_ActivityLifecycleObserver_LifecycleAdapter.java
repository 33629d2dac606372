/*
 * Routes each lifecycle event from a LifecycleOwner to the matching method of an
 * ActivityTracker.LifecycleCallbacks receiver. callMethods is invoked once with onAny set and once
 * for the specific event. Only the specific-event call reaches the receiver, and then for at most
 * one method, after the optional logger approves it.
 */
package com.mibetro.midrive.base.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.mibetro.hiigge.base.ui.ActivityTracker;

// Generated code. Do not modify!
public class ActivityManager_ActivityLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receiver fixed at construction; every dispatched event is forwarded to this one object.
     */
    final ActivityTracker.LifecycleCallbacks mReceiver;

    ActivityManager_ActivityLifecycleObserver_LifecycleAdapter(ActivityTracker.LifecycleCallbacks receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // With no logger, every matched event is forwarded; with a logger, approveCall decides by
        // method name whether the call runs.
        boolean hasLogger = logger != null;
        // Nothing is forwarded on the onAny pass, so each event reaches the receiver only through
        // its own branch below.
        if (onAny) {
            return;
        }
        // Each branch returns after handling its event, so one call invokes at most one receiver
        // method; ON_ANY or any other event falls through with no call.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                mReceiver.onCreate(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                mReceiver.onStart(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                mReceiver.onResume(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                mReceiver.onPause(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                mReceiver.onStop(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                mReceiver.onDestroy(owner);
            }
            return;
        }
    }
}
