/*
 * Bridges composables into a dialog window: a BottomSheetDialogWrapper is built once per view and
 * density and given content that reads the latest header and content. It is shown when it enters
 * the composition, dismissed and disposed when it leaves, and updated after each recomposition.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Shows [header] and [content] in a bottom sheet dialog (BottomSheetDialogWrapper) while this is
 * in the composition; the sheet is dismissed when it leaves. [peekHeight] in pixels, when given,
 * is the collapsed height of the sheet.
 */
@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: BottomSheetDialogProperties = BottomSheetDialogProperties(),
    draggable: Boolean = true,
    peekHeight: Int? = null,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // The dialog's content is composed as a child of this composition, so it sees the same
    // composition locals.
    val composition = rememberCompositionContext()
    // Read through state so the remembered dialog, built only once per key, still draws the latest
    // lambdas.
    val currentHeader by rememberUpdatedState(header)
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same id across configuration changes and recreation.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // Only view and density rebuild the dialog; onDismissRequest, properties and layoutDirection
    // reach it through update() below, while draggable and peekHeight keep their first values.
    val dialog = remember(view, density) {
        BottomSheetDialogWrapper(
            onDismissRequest, properties, view, layoutDirection, density, dialogId, draggable, peekHeight
        ).apply {
            setContent(composition) {
                Column {
                    currentHeader?.invoke()
                    currentContent()
                }
            }
        }
    }
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
    SideEffect {
        dialog.update(onDismissRequest, properties, layoutDirection)
    }
}
