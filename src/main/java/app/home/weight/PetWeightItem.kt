/*
 * Renders a home-screen card showing a pet's latest weight, read from a flow that HomeViewModel
 * supplies for the given petId. The public WeightItem only forwards its arguments to the private
 * WeightItemContent. That function collects the flow into Compose state and copies its data list
 * into a remembered list state. The list size and isMeasuredToday together decide whether the card
 * shows a hint with the weight value or an empty-data text. Tapping the card routes to the weight
 * page with the pet id, while an empty petId instead flips a dialog state that offers to open the
 * add-pet page.
 */
package app.home.weight

import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.PetWeight
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.HomeViewModel

@Composable
private fun WeightItemContent(
    model: HomeViewModel,
    activity: FragmentActivity,
    petId: String,
    isMeasuredToday: Boolean,
) {
    // collectAsState starts from a freshly constructed DBPetWeight, so the first composition uses
    // that object until the flow emits. The declared type is nullable, so a later emission may
    // also be null.
    val petWeightData: DBPetWeight? by model.getPetWeightFlow(petId).collectAsState(initial = DBPetWeight())
    // Shared between the card's click handler and TipsDialog: the click sets it to true, and both
    // dialog listeners set it back to false.
    val addPetDataDialog = remember { mutableStateOf(false) }
    val textColor1 = colorResource(id = R.color.black_85_transparent)
    val textColor2 = colorResource(id = R.color.black_60_transparent)
    val textColor3 = colorResource(id = R.color.black_40_transparent)
    val textFontSize1 = 12.sp
    val textFontSize2 = 16.sp
    val textFontSize3 = 24.sp
    // Holds Configuration.screenWidthDp, a width in dp rather than pixels. It only feeds the start
    // padding of the weight row.
    val screenWidthPixels = LocalConfiguration.current.screenWidthDp

    val fontFamily = FontFamily(Font(R.font.roboto))
    val weightList = remember {
        mutableStateOf<List<PetWeight>>(emptyList())
    }

    // A null collected value leaves the list as it was, while a non-null value whose dataList is
    // null empties it.
    petWeightData?.let {
        weightList.value = it.dataList ?: emptyList()
    }
    Box(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp,
                bottom = 6.dp,
            )
            .fillMaxWidth()
            .heightIn(min = 84.dp)
            .cardBackGround()
            .clickableWithIndication(
                onClick = {
                    // Without a pet there is no weight page to open, so ask to add one first
                    if (!TextUtils.isEmpty(petId)) {
                        val bundle = Bundle()
                        // The pet id is passed to the weight route under "key_param1".
                        bundle.putString("key_param1", petId)
                        RouteNavigator.navigate(
                            activity,
                            "/app/home/pet_info/weight",
                            bundle,
                        )
                    } else {
                        addPetDataDialog.value = true
                    }
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.common_weight),
                color = textColor1,
                fontSize = textFontSize2,
                fontWeight = FontWeight(500),
            )
            // The last-measure text appears only when at least one record exists and the pet was
            // not measured today. With no records, or when measured today, the empty-data text is
            // shown instead.
            Text(
                text = stringResource(
                    id = if (weightList.value.size != 0 && !isMeasuredToday) {
                        R.string.more_than_the_last_measure
                    } else {
                        R.string.common_data_empty
                    },
                ),
                modifier = Modifier.padding(
                    top = 4.dp,
                    bottom = 20.dp,
                ),
                color = textColor3,
                fontSize = textFontSize1,
            )
        }

        // The row starts at 45% of the screen width, so a 400 dp wide screen gives a 180 dp start
        // padding.
        Row(
            modifier = Modifier
                .padding(start = (screenWidthPixels * 0.45).dp)
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            // This uses the same condition as the subtitle, so the number and the kg unit appear
            // only alongside the last-measure text. The number comes from weightValue and becomes
            // an empty string when the data or the value is null.
            if (weightList.value.size > 0 && !isMeasuredToday) {
                Text(
                    text = petWeightData?.weightValue?.toString() ?: "",
                    color = textColor1,
                    fontSize = textFontSize3,
                    fontWeight = FontWeight(700),
                    fontFamily = fontFamily,
                )
                Text(
                    text = stringResource(id = R.string.kg),
                    color = textColor2,
                    fontSize = textFontSize1,
                )
            }
        }

        // Aligned to the bottom-end of the Box, independently of the Column and Row above.
        Image(
            painter = painterResource(id = R.drawable.ic_weight_measure),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    top = 17.dp,
                    end = 20.dp,
                )
                .align(Alignment.BottomEnd),
        )

        // The dialog is always composed and receives the state object itself. Confirm clears the
        // state and opens the add-pet route with key_param2 and key_param3 set to true, while
        // cancel only clears the state.
        TipsDialog(
            dialogState = addPetDataDialog,
            content = stringResource(id = R.string.pls_add_pet_first_for_data),
            confirmText = stringResource(id = R.string.add),
            confirmListener = {
                addPetDataDialog.value = false
                val bundle = Bundle()
                bundle.putBoolean("key_param2", true)
                bundle.putBoolean("key_param3", true)
                RouteNavigator.navigate(activity, "/app/home/pet_info/addpet", bundle)
            },
            cancelListener = {
                addPetDataDialog.value = false
            },
        )
    }
}

/**
 * Public entry point that passes all four arguments unchanged to WeightItemContent.
 */
@Composable
fun WeightItem(
    model: HomeViewModel,
    activity: FragmentActivity,
    petId: String,
    isMeasuredToday: Boolean,
) {
    WeightItemContent(
        model = model,
        activity = activity,
        petId = petId,
        isMeasuredToday = isMeasuredToday,
    )
}
