package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.midrive.base.R

// Download dialog: shows a downloading label, a percentage and a rounded progress bar.
@Composable
fun DownloadDialog(dialogState: MutableState<Boolean>,
                   title:String? = null,
                   progress: Int,
                   cancelable:Boolean = true,
                   dismissible:Boolean = false,
                   confirmText:String? = null,
                   onConfirm: (() -> Unit)? = null,
                   cancelText: String = stringResource(id = R.string.cancel),){
    // Remembered with dialogState as the key, so the same lambda is reused across recompositions
    // until a different state object is passed.
    val onCancel:() -> Unit = remember(dialogState) {
        {
            dialogState.value = true
        }
    }
    ComposeDialog(
        title = title,
        dismissible = dismissible,
        cancelable = cancelable ,
        dialogState = dialogState,
        onCancel = onCancel,
        cancelText = cancelText,
        onConfirm = onConfirm,
        canceledOnTouchOutside = false,
        dialogPadding = PaddingValues(14.dp, 14.dp, 20.dp, 30.dp),
        dialogButtonPadding = PaddingValues(0.dp,10.dp, 10.dp,0.dp),
        confirmText = confirmText,
    ) {
        Column(
            Modifier
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = stringResource(id = R.string.downloading)+" ",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The weighted spacer takes all the free width, so the percentage sits at the
                // right edge and the label stays at the left.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "${progress}%",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )

            }
            Spacer(modifier = Modifier.height(10.dp))
            // The bar takes a fraction, so progress is treated as a percentage from 0 to 100 and
            // divided by 100, e.g. 45 becomes 0.45. Values outside that range are passed on
            // without being clamped.
            LinearRoundedProgressIndicator(progress/100f ,
                Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 10.dp),
                trackColor = MaterialTheme.colorScheme.surface
            )
        }
    }
}
