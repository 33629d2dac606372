/*
 * Builds Compose widgets for a pet's feeding data. These are a count block with a large number, a
 * title and a caption; a clickable row showing a pet's daily amount and weight; and a brand card.
 * PetDailyFeedAmount embeds ItemCountView, passing the daily number as the main count and the
 * pet's nickname as the caption. A weight edit leaves through a dialog's confirm listener and then
 * the caller's callback as pet id plus new value; nothing here stores it. PetFoodBrand only reads
 * the shared MutableState, so whoever writes that state decides which branch is drawn.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.showToast
import app.util.NetworkUtils2
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.FieldRuleDialog
import com.mibetro.hiigge.base.ui.widget.compose.ListItemMore
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import theme.primaryText
import theme.secondaryText
import theme.tertiaryText

@Composable
internal fun ItemCountView(modifier: Modifier, mainCount: String?, subCount: String, title: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom alignment lines the small title up with the baseline area of the 34sp number
        // rather than its centre.
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = mainCount ?: "--",
                modifier = Modifier.padding(end = 2.dp),
                color = MaterialTheme.colorScheme.primaryText(),
                fontSize = 34.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 40.sp
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 2.dp),
                color = MaterialTheme.colorScheme.primaryText(),
                fontSize = 12.sp,
                lineHeight = 22.sp
            )
        }
        Text(
            text = subCount,
            color = MaterialTheme.colorScheme.secondaryText(),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}

@Composable
internal fun PetDailyFeedAmount(
    pet: DBPet,
    dailyWeightData: Int?,
    callback: (String, Float) -> Unit
) {
    val clickModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .clickableWithIndication {
            // A new dialog is built on every click, attached to the current top activity and its
            // view with id root.
            val ruleDialog = FieldRuleDialog(
                ActivityUtils.getTopActivity(),
                ActivityUtils.getTopActivity().findViewById(R.id.root),
                false
            )
            ruleDialog.setTitle(StringUtils.getString(R.string.common_weight))
            // The dialog works on the weight scaled by 10
            ruleDialog.setValue(((pet.weight?.times(10)) ?: 10).toInt())
            ruleDialog.setListener(object : FieldRuleDialog.OnConfirmListener{
                override fun onConfirm(value: Float) {
                    // With no network a toast is shown and the callback never fires, so the caller
                    // is not asked to save anything offline.
                    if (!NetworkUtils2.isNetworkAvailable()) {
                        showToast(R.string.common_network_unavialable_error)
                        return
                    }
                    // If the confirmed value equals the stored weight, the callback is skipped.
                    if (value == pet.weight) {
                        return
                    }
                    // The caller gets the pet id and the raw confirmed Float; any saving or
                    // refresh is up to it.
                    callback.invoke(pet.petId, value)
                }
            })
            ruleDialog.show()
        }
    Row(
        modifier = clickModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ItemCountView(
            modifier = Modifier.padding(end = 12.dp),
            mainCount = dailyWeightData?.toString(),
            subCount = pet.nickName ?: "",
            title = stringResource(id = R.string.common_part)
        )
        // If the pet has no display weight, a prompt to choose one is shown instead.
        val weightText = pet.displayWeight
            ?: stringResource(id = R.string.feed_plan_choose_weight)
        Text(
            text = weightText,
            modifier = Modifier
                .padding(end = 4.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.tertiaryText(),
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            lineHeight = 20.sp
        )
        image(id = R.drawable.ic_left_arrow)
    }
}

@Composable
internal fun PetFoodBrand(selectState: MutableState<PetFood?>, clickCallback: () -> Unit) {
    // A null selection means no food is chosen, so an add prompt is drawn instead of the brand.
    if (selectState.value == null) {
        val brandModifier = Modifier
            .padding(bottom = 12.dp)
            .heightIn(80.dp)
            .fillMaxWidth()
            .cardBackGround()
        // The clickable is placed after the inner padding, so only the inset area reacts to taps,
        // while the card background from brandModifier covers the full width.
        val clickModifier = brandModifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .clickableWithIndication(clickCallback)
        Row(
            modifier = clickModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            image(id = R.drawable.ic_pet_replation_add)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(id = R.string.add_pet_food),
                color = MaterialTheme.colorScheme.primaryText(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp
            )
        }
    } else {
        // This branch leaves out cardBackGround and the inner padding, so ListItemMore draws its
        // own row styling.
        val brandModifier = Modifier
            .padding(bottom = 12.dp)
            .heightIn(80.dp)
            .fillMaxWidth()
        ListItemMore(
            modifier = brandModifier,
            title = stringResource(id = R.string.pet_food_brand),
            subtitle = selectState.value?.getDisplayBrand(),
            onClick = { clickCallback.invoke() }
        )
    }
}
