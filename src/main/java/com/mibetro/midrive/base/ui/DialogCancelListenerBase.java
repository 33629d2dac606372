/*
 * Base type for dialog cancel listeners; it adds nothing to OnCancelListener itself.
 */
package com.mibetro.midrive.base.ui;

import android.content.DialogInterface;

abstract class DialogCancelListenerBase implements DialogInterface.OnCancelListener {
}
