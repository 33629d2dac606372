/*
 * Draws a toggle switch on a Canvas: a rounded track coloured by the checked state and a white
 * circular thumb whose x position animates between two pixel targets. Taps update the caller-owned
 * `checked` and `loading` states. When `clickable` is false, a tap only reports the requested
 * value. It can then show a spinning image in place of the thumb until `checked` changes.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.rotateAnimate
import app.ext.showToast

/**
 * Both `checked` and `loading` are shared with the caller, so the caller sees writes made here and
 * its own writes redraw the switch.
 */
@Composable
fun Switch2(
    checked: MutableState<Boolean>,
    enabled: Boolean = true,
    label: String? = null,
    clickable: Boolean = true,
    showLoading: Boolean = false,
    loading: MutableState<Boolean> = remember { mutableStateOf(false) },
    scale: Float = 1f,
    width: Dp = 44.dp,
    height: Dp = 24.dp,
    inset: Dp = 6.dp,
    checkedColor: Color = MaterialTheme.colorScheme.primary,
    uncheckedColor: Color = MaterialTheme.colorScheme.secondary,
    thumbOffset: Dp = 6.dp,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // With `showLoading`, loading is cleared on first composition and whenever `checked.value`
    // changes. Without it, loading is forced false on every recomposition, so the spinner never
    // appears.
    if(showLoading) {
        // 每当状态改变，关闭loading
        LaunchedEffect(checked.value) {
            loading.value = false
        }
    } else {
        loading.value = false
    }
    // With the defaults (width 44, inset 6, thumbOffset 6), the thumb centre sits at 32dp when
    // checked and at 12dp when unchecked.
    val targetPx = if (checked.value) with(LocalDensity.current) { (width - inset - thumbOffset).toPx() } else with(LocalDensity.current) { (inset + thumbOffset).toPx() }
    // Moves `thumbX` smoothly toward the new target whenever `targetPx` changes, instead of
    // jumping.
    val thumbX =
        animateFloatAsState(targetValue = targetPx, label = "animatePosition")
    // The scale applies to the track and the spinner together, while the caller's modifier goes
    // only to the Canvas.
    Box(
        modifier = Modifier
            .size(width, height)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = modifier
                .size(width, height)
                .pointerInput(enabled, label, clickable, showLoading, onCheckedChange) { // label 变化时，键响应事件
                    // A non-null label takes priority over enabled, so the tap only shows it as a
                    // toast. The handler restarts whenever any of its keys change.
                    detectTapGestures(onTap = {
                        if(label != null) {
                            // 注：禁用提示，没有执行成功对外无任何状态输出
                            showToast(label)
                        } else {
                            if (enabled) {
                                if (clickable) {
                                    // In clickable mode the switch flips itself first, so the
                                    // callback receives the new value.
                                    checked.value = !checked.value
                                    onCheckedChange?.invoke(checked.value)
                                } else {
                                    // 开始loading
                                    if(showLoading) {
                                        loading.value = true
                                    }
                                    // Here `checked` is left untouched and the callback receives
                                    // the requested value. The caller must set `checked`, which
                                    // also ends loading through the effect above.
                                    onCheckedChange?.invoke(!checked.value)
                                }
                            }
                        }
                    })
                }
        ) {
            drawRoundRect(
                color = if (checked.value) {
                    checkedColor
                }else{
                    uncheckedColor
                },
                cornerRadius = CornerRadius(Dp(this.size.height / 2).toPx(), Dp(this.size.height / 2).toPx())
            )
            // The thumb is hidden while loading, so the spinner takes its place.
            if(!loading.value) {
                drawCircle(
                    color = Color.White,
                    radius = inset.toPx(),
                    center = Offset(thumbX.value, this.size.height / 2),
                )
            }
        }
        // The spinner is the thumb's diameter (inset*2). Its offset centres it on the thumb: with
        // defaults, y = (24 - 12) / 2 = 6dp and x = thumb centre - 6dp.
        if(loading.value) image(
            //显示loading
            Modifier
                .size(inset*2)
                .offset(
                    y = ((height - inset*2) / 2),
                    x = with(LocalDensity.current) { thumbX.value.toDp() } - inset
                )
                .rotateAnimate(),
            model = R.drawable.ic_switch_loading,
            contentScale = ContentScale.Fit
        )
    }
}
