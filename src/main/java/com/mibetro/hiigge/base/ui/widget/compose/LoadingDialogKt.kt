/*
 * Draws shared Compose feedback UI: a status page driven by a UiState and two modal dialogs.
 * CommonStatusPage reads the state's loading flag and error value on each recomposition and uses
 * an optional shouldShow predicate to decide whether to show a progress indicator, an error view
 * with a retry action, or an empty view. LoadingDialog and TopDescriptionDialog ignore dismiss
 * requests, so they stay on screen for as long as the caller keeps them in composition. No state
 * is held here; callers drive everything through parameters.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.cardBackGround
import theme.textColor

/**
 * The default strings are resolved with stringResource during composition, so they follow the
 * current locale. The caller's modifier is not applied to the outer Box, which always fills the
 * available space; it only styles the error and empty views, with topPadding added after it.
 */
@Composable
fun CommonStatusPage(
    uiState: UiState<*>,
    modifier: Modifier = Modifier,
    errorTitle: String = stringResource(R.string.common_error),
    errorIconRes: Int? = null,
    retryText: String = stringResource(R.string.common_error_retry),
    topPadding: Dp = 120.dp,
    emptyText: String? = null,
    showEmpty: Boolean = true,
    emptyIconRes: Int? = null,
    shouldShow: (() -> Boolean)? = null,
    onRetry: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null shouldShow means always show. When one is supplied, it can be called up to three
        // times per composition, so it should be cheap and free of side effects.
        if (uiState.isLoading && (shouldShow == null || shouldShow())) {
            CircularProgressIndicator(iconRes = R.drawable.ic_loading_large)
        }
        // This check is independent of the loading branch, so a state that is loading and also has
        // an error shows the indicator and the error view stacked together in the centre.
        if (uiState.isError != null && (shouldShow == null || shouldShow())) {
            EmptyView(
                modifier.padding(top = topPadding),
                errorTitle,
                errorIconRes,
                buttonText = retryText,
                onButtonClick = onRetry
            )
        }
        // The empty view is only shown when a predicate is supplied and returns true
        if (!uiState.isLoading && uiState.isError == null && shouldShow != null && shouldShow() && showEmpty) {
            // Unlike the error branch, no button text or click handler is passed here, and
            // emptyText and emptyIconRes may both be null.
            EmptyView(
                modifier.padding(top = topPadding),
                emptyText,
                emptyIconRes
            )
        }
    }
}


/**
 * Shows a modal loading card centred in the window. A null progress selects the icon-based
 * indeterminate indicator, and any other value selects a determinate white ring.
 */
@Composable
fun LoadingDialog(
    progress: Float? = null,
    title: String = stringResource(R.string.common_loading),
    properties: DialogProperties = DialogProperties()
) {
    // The empty onDismissRequest means back presses and outside taps cannot close it. It
    // disappears only when the caller stops composing LoadingDialog.
    Dialog(onDismissRequest = {}, properties = properties) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The card width stays between 130 and 200 dp, so a long title wraps inside that width
            // instead of stretching the card.
            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.black_80_transparent),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .sizeIn(minWidth = 130.dp, maxWidth = 200.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (progress == null) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .size(30.dp),
                        iconRes = R.drawable.ic_loading_white,
                    )
                } else {
                    CircularProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .size(30.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }
                // The title is capped at two lines with an ellipsis. For example, a title that
                // would need three lines at the 200 dp maximum width loses its third line.
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Shows a white card across the full width at the top of the dialog window, with a medium-weight
 * 17 sp title above a 15 sp subtitle, separated by 6 dp.
 */
@Composable
fun TopDescriptionDialog(title: String, subTitle: String) {
    // As in LoadingDialog, dismiss requests are ignored, so callers remove this dialog only by
    // leaving composition.
    Dialog(onDismissRequest = {}) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardBackGround(Color.White)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.textColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500
                )
                Spacer(
                    modifier = Modifier.height(6.dp)
                )
                Text(
                    text = subTitle,
                    color = MaterialTheme.colorScheme.textColor(),
                    fontSize = 15.sp
                )
            }
        }
    }
}
