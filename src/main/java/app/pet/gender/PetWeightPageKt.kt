/*
 * Submits a pet's weight in a guide flow and draws the screen where the weight is picked.
 * submitPetWeight wraps a GuideViewModel upload between the caller's loading callbacks. On success
 * it sets guideStatus to 1 on the in-memory user token, saves that token as JSON and opens the
 * main choice page; on failure it shows an error toast. PetWeightScreen keeps no state of its own:
 * the caller passes a MutableState<Float> that the ruler writes and the large number reads, plus
 * callbacks for confirming and for the ruler's start event.
 */
package app.pet.gender

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.ruler.RulerValueListener
import com.mibetro.hiigge.base.ui.widget.ruler.RulerValuePicker
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel
import com.mibetro.midrive.base.service.SecureStorage
import com.blankj.utilcode.util.GsonUtils
import device.scan.DialogHelper
import app.ext.showToast

/**
 * Both outcome lambdas call hideLoading, so the showLoading below is undone whichever of the two
 * lambdas submitPetInfo invokes.
 */
fun submitPetWeight(
    forceUpdate: Boolean,
    dbPet: DBPet,
    md5: String,
    guideViewModel: GuideViewModel,
    showLoading: () -> Unit,
    hideLoading: () -> Unit
) {
    showLoading()
    // Arguments go in the order pet, md5, forceUpdate, then the success lambda and the failure
    // lambda; the failure lambda ignores its parameter.
    guideViewModel.submitPetInfo(dbPet, md5, forceUpdate, {
        hideLoading()
        // The block runs only when userToken is non-null; without a token nothing is stored, but
        // the navigation below still happens.
        App.getInstance().userToken?.run {
            // guideStatus is a Short, so the Int literal is converted explicitly.
            guideStatus = 1.toShort()
            // Writes the whole token object back under "user_token", so the changed guideStatus
            // outlives this in-memory instance.
            SecureStorage.getInstance(App.getInstance())
                .putSecureValue("user_token", GsonUtils.toJson(this))
        }
        // The bundle puts 1 under "fragment_index" for the opened page, and showMallRedHot is
        // passed as true.
        DialogHelper.jump2MainChoicePageShowMallRedHot(bundle = Bundle().apply { putInt("fragment_index", 1) }, showMallRedHot = true)
    }, { _ ->
        hideLoading()
        // The same common_error message is shown for every kind of failure.
        showToast(R.string.common_error)
    })
}

/**
 * weight is shared with the caller: this screen displays it and the ruler listener overwrites it,
 * so the caller reads the chosen value from the same state.
 */
@Composable
fun PetWeightScreen(
    weight:MutableState<Float>,
    next:()->Unit,
    scrollStopped:()->Unit
) {
    val configuration = LocalConfiguration.current
    // screenWidthDp is an Int, and the indicator bars and the confirm button below scale from it.
    val horizontalWidth = configuration.screenWidthDp
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.pet_weight),
                    modifier = Modifier.padding(top = 23.dp, start = 30.dp),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(600)
                )
                // weight(1f) gives this white card all the height left after the title, less its
                // 64dp top and 164dp bottom padding; the bottom padding keeps it clear of the bar
                // drawn over it in the outer Box.
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 164.dp, top = 64.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .backgroundWithClip(Color.White, RoundedCornerShape(30.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(
                                bottom = 12.dp
                            )
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The Float is shown with its default toString, so a ruler value of 57
                        // displays "5.7" and 100 displays "10.0".
                        Text(
                            text = weight.value.toString(),
                            color = colorResource(id = R.color.black_85_transparent),
                            fontSize = 64.sp,
                            fontWeight = FontWeight(700)
                        )
                        Text(
                            text = stringResource(id = R.string.kg),
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .align(Alignment.Bottom),
                            color = colorResource(id = R.color.black_60_transparent),
                            fontSize = 20.sp,
                            fontWeight = FontWeight(500)
                        )
                    }
                    // factory inflates layout_ruler once. Each time update runs, it selects ruler
                    // value 10 again and installs a new listener on the picker.
                    AndroidView(factory = {
                        val view = LayoutInflater.from(it).inflate(R.layout.layout_ruler, null)
                        view
                    }, update = {
                        val picker = it.findViewById<RulerValuePicker>(R.id.ruler_picker)
                        picker.selectValue(10);
                        picker.setValuePickerListener(object :
                            RulerValueListener {
                            // Only this start event calls scrollStopped, so the caller hears about
                            // it but not about onValueEnd.
                            override fun onValueStart(value: Int) {
                                // The ruler reports whole tenths: 57 becomes 5.7f, and 10 (the
                                // value selected above) becomes 1.0f.
                                weight.value = (value.toFloat()/10)
                                scrollStopped()
                            }

                            override fun onValueEnd(value: Int) {
                                // onValueEnd uses the same divide-by-ten conversion but only
                                // updates the state and fires no callback.
                                weight.value = (value.toFloat()/10)
                            }


                        })
                    })
                }
            }
            // The bottom bar is drawn over the column, anchored at the bottom with a 60dp margin
            // and 30dp side insets.
            Box(
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp, bottom = 60.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.height(54.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Draws five identical bars, each 7% wide and 2% tall relative to screen
                        // width; on a 400dp-wide screen each bar is 28dp by 8dp.
                        repeat(5) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .width((horizontalWidth * 0.07).dp)
                                        .height((horizontalWidth * 0.02).dp)
                                        .backgroundWithClip(
                                            MaterialTheme.colorScheme.primary,
                                            RoundedCornerShape(16.dp)
                                        )
                                )
                                // The 10dp spacer follows every bar, including the last one.
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                        }
                    }
                }
                // The confirm button is 25% by 14% of screen width, which is 100dp by 56dp on a
                // 400dp screen. It sits at the end of the bar, and tapping it calls next without
                // reading or changing weight.
                Box(
                    modifier = Modifier
                        .width((horizontalWidth * 0.25).dp)
                        .height((horizontalWidth * 0.14).dp)
                        .align(Alignment.CenterEnd)
                        .backgroundWithClip(
                            colorResource(id = R.color.color_211714),
                            RoundedCornerShape(30.dp)
                        )
                        .clickableWithIndication(bounded = false, onClick = { next() }),
                    contentAlignment = Alignment.TopStart
                ) {
                    // contentDescription is empty, and the icon is centred at 20dp inside the
                    // button.
                    Image(
                        painter = painterResource(id = R.drawable.ic_confirm),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp)
                    )
                }
            }
        }
    }
}
