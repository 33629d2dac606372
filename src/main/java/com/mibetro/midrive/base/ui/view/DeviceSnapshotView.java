package com.mibetro.midrive.base.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The card that a platform plugin shows for one of its devices.
 */
public class DeviceSnapshotView extends FrameLayout {
    public DeviceSnapshotView(Context context) {
        super(context);
    }
}
