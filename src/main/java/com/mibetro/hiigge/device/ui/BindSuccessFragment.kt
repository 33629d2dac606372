/*
 * Shows the bind success screen: a check image and message, optional hint cards taken from the
 * device's bind config, and a button whose label shows a countdown. SetContent reads the
 * DeviceTypeInfo argument once and keeps a countdown int state that starts at 6. It passes both to
 * a single BindCountdownTimer, which a LaunchedEffect starts on first composition. Each timer tick
 * recomposes the button text, and when the timer finishes, or the button is pressed, the app moves
 * to the pet binding route. DeviceSuccessHint renders the hint title followed by one card per
 * hint, each with a looping Lottie animation.
 */
package com.mibetro.hiigge.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.R as BaseR
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.BindSuccessHint
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import theme.bodyTextColor
import theme.subtitleTextColor
import theme.titleTextColor

/**
 * Registered with ARouter under this path. Callers pass a parcelable DeviceTypeInfo under the key
 * device_info, and the code below treats the result as nullable.
 */
@Route(path = "/device/bind/wifi/success")
class BindSuccessFragment : BaseComposeFragment(1) {

    @Composable
    override fun SetContent() {
        // remember keeps the argument lookup from running again on every recomposition.
        val info = remember {
            RouteNavigator.getParcelableCompat(arguments, "device_info", DeviceTypeInfo::class.java)
        }
        // The count starts at 6 even though the timer lasts five seconds. onTick lowers it only
        // while it is above zero, and onFinish sets it to 0.
        val countDownState = remember {
            mutableIntStateOf(6)
        }
        // A single timer instance is kept for the composition's lifetime. It holds the state, this
        // fragment and info so that onFinish can navigate from the fragment's activity.
        val countDownTimer = remember {
            BindCountdownTimer(countDownState, this, info)
        }

        // Keyed on Unit, so start() runs once when SetContent first enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit) {
            countDownTimer.start()
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            image(
                modifier = Modifier.padding(top = 173.dp),
                resId = R.drawable.ic_bind_success_click
            )
            Text(
                text = stringResource(R.string.bind_success_page_text),
                modifier = Modifier.padding(top = 24.dp),
                color = MaterialTheme.colorScheme.titleTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 25.sp
            )
            // Weight 1 takes up the free height, pushing the hint list and button to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            // The hint section appears only when the bind config has a hint title. A null card
            // list still shows the title, just with no cards.
            info?.bindConfig?.bindSuccessHintTitle?.let {
                DeviceSuccessHint(
                    title = it,
                    hints = info.bindConfig?.bindSuccessHintCards
                )
            }
            mainButton(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 96.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.bind_success_page_button, countDownState.intValue),
                onClick = {
                    countDownTimer.cancel()
                    countDownTimer.onFinish()
                }
            )
        }
    }

    @Composable
    private fun DeviceSuccessHint(title: String, hints: List<BindSuccessHint>?) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Text(
                    text = title,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.bodyTextColor,
                    modifier = Modifier.padding(bottom = 17.dp)
                )
            }
            // The item count is the list size, or 0 for a null list. getOrNull guards each index
            // lookup.
            items(hints?.size ?: 0) { index ->
                val hint = hints?.getOrNull(index)
                Row(
                    modifier = Modifier
                        .padding(top = if (index == 0) 0.dp else 12.dp)
                        .backgroundWithClip(colorResource(BaseR.color.color_f7f7f7), RoundedCornerShape(16.dp))
                        .padding(start = 24.dp, end = 18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 16.dp)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = hint?.title ?: "",
                            color = MaterialTheme.colorScheme.titleTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 20.sp
                        )
                        Text(
                            text = hint?.subTitle ?: "",
                            color = MaterialTheme.colorScheme.subtitleTextColor,
                            fontSize = 12.sp,
                            lineHeight = 17.sp
                        )
                    }
                    // The hint's drawableId must name a raw Lottie resource.
                    // rememberLottieComposition's value is null until loading completes, so the
                    // animation appears once the file is parsed.
                    LottieAnimation(
                        composition = rememberLottieComposition(LottieCompositionSpec.RawRes(hint!!.drawableId!!)).value,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier.align(Alignment.Bottom)
                    )
                }
            }
        }
    }
}
