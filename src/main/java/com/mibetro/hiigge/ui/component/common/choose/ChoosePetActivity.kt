/*
 * Shows a searchable list of pet animals for the user to pick one from, and returns the pick to
 * the calling screen. loadData asks ListChooseViewModel for animals using an int read from the
 * launching intent, sorts them by first letter, marks section heads and collects familiar animals.
 * The familiar animals appear as quick-pick chips in a Compose header. A tap on a list row or on a
 * chip sets RESULT_OK with the animal's uniqueKey under the "city" extra and finishes the
 * activity.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.adapter.PetListAdapter
import com.google.accompanist.flowlayout.FlowRow
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ext.showToast

@Route(path = "/start/guide/pet")
class ChoosePetActivity : BaseChooseActivity<PetConfigs.Animal>() {

    private val viewModel: ListChooseViewModel by viewModel()

    /**
     * Filled only inside loadData's success callback with the animals whose familiar flag is 1.
     * Read by HeadFlowLayout to build the header chips.
     */
    private val selectedAnimals = mutableListOf<PetConfigs.Animal>()
    /**
     * Defaults to 1 and is replaced by the "key_param2" intent extra on each load.
     */
    private var choiceParam: Int = 1

    /**
     * Matching is a case-insensitive substring test, so an empty query keeps every item. For
     * example, "be" matches "Beagle". When items is null the result is an empty list.
     */
    override fun filterItems(query: String): List<PetConfigs.Animal> {
        return ArrayList<PetConfigs.Animal>().apply {
            val lowercaseQuery = query.lowercase()
            items?.forEach {
                // In simplified Chinese the pinyin of the name is matched as well
                if (it.displayName.lowercase().contains(lowercaseQuery) ||
                    (LocaleUtils.isSimplifiedChinese() && PinyinUtils.toPinyin(
                        it.displayName
                    ).lowercase().contains(lowercaseQuery))
                ) {
                    this.add(it)
                }
            }
        }
    }

    private val adapter by lazy { PetListAdapter() }

    override fun getAdapter(): BaseChooseListAdapter<PetConfigs.Animal> {
        return adapter
    }

    override fun loadData() {
        showLoading()
        // A missing extra falls back to 1, the same as the field's default.
        choiceParam = getIntent().getIntExtra("key_param2", 1)
        viewModel.loadPetSpecificDesc(choiceParam, {

            @Suppress("UNCHECKED_CAST")
            val animals = (it as List<PetConfigs.Animal>).sortedWith { o1, o2 ->
                (firstLetterOf(o1.displayName) ?: ' ').compareTo(
                    firstLetterOf(o2.displayName) ?: ' '
                )
            }
            items = (
                animals.mapIndexed { index, cityModel ->
                    // Familiar animals are offered as quick picks in the header
                    if (cityModel.familiar == 1) {
                        selectedAnimals.add(cityModel)
                    }
                    cityModel.apply {
                        // The first sorted entry always heads a section. Each later entry heads
                        // one when differsByFirstLetter, given the preceding and current names,
                        // returns true.
                        isTitle = (
                            when (index) {
                                0 -> true
                                else -> {
                                    differsByFirstLetter(
                                        animals.getOrNull(index-1)?.displayName,
                                        animals.getOrNull(index)?.displayName
                                    )
                                }
                            }
                        )
                    }
                })

            // Set only after the map above has filled selectedAnimals. The list is a plain mutable
            // list rather than Compose state, so the header shows the chips collected by this
            // point.
            headView.setContent {
                HeadFlowLayout()
            }
            // The letter index is built from the same sorted items that are then given to the
            // adapter.
            adapter.buildLetterIndex(items).setList(items)
            dismissLoading()
        }, {
            dismissLoading()
            showToast(R.string.common_error)
        })
    }

    override fun onItemSelected(position: Int) {
        val intent = Intent()
        // Uses the same "city" extra key as the header chips, so the caller reads a row pick and a
        // chip pick alike.
        intent.putExtra("city", (adapter.data[position] as PetConfigs.Animal).uniqueKey)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @Composable
    private fun HeadFlowLayout() {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FlowRow {
                selectedAnimals.forEach { checkBoxData ->
                    Box(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(
                                start = 6.dp, top = 4.dp, end = 6.dp, bottom = 8.dp
                            )
                            .border(
                                0.5.dp,
                                colorResource(id = R.color.color_d8d8d8),
                                RoundedCornerShape(17.dp)
                            )
                            .clickableWithIndication {
                                // A chip tap ends the screen the same way as a list row selection.
                                val intent = Intent()
                                intent.putExtra("city", checkBoxData.uniqueKey)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = checkBoxData.displayName,
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.black_85_transparent),
                            modifier = Modifier
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 7.dp
                                )
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set after super.onCreate, so it overrides any title set by the base
        // activity.
        setTitle(R.string.pet_variety)
    }
}
