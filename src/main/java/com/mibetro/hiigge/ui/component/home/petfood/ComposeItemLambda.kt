/*
 * Draws the daily feed amount card: a padded column on a card background, with the fragment's
 * title followed by one PetDailyFeedAmount row for each pet in planState. Each row's amount comes
 * from list at the same position. Each row also gets its own FeedAmountChangeHandler bound to that
 * pet, and that handler's handleAmountChange is the row's change callback.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.data.local.DBPet

internal class ComposeItemLambda(
    private val fragment: PetFeedPlanFragment,
    private val planState: State<List<DBPet>>,
    private val list: SnapshotStateList<Int>,
    private val model: PetFoodViewModel,
    private val onChosen: (List<DBPet>) -> Unit
) {

    @Composable
    fun composeItem(item: LazyItemScope) {
        // Modifier order matters here: the outer 12dp vertical padding sits outside the card
        // background, and the 16dp padding sits inside it.
        Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .cardBackGround()
            .padding(16.dp)
            .let { bg ->
                Column(
                    modifier = bg,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 每日份量
                    fragment.DailyAmountTitle()
                    // 宠物列表展示
                    planState.value.forEachIndexed { index, pet ->
                        val petFeedAmount = list.getOrNull(index)
                        PetDailyFeedAmount(pet, petFeedAmount, FeedAmountChangeHandler(model, fragment, pet, onChosen, planState)::handleAmountChange)
                    }
                }
            }
    }

}
