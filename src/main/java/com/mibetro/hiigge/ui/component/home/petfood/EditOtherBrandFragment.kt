/*
 * Lets the user enter five nutrient percentages for a pet food whose brand key is "other", then
 * hands the edited food back to the calling activity. The fragment reads a PetFood from its
 * arguments and builds a state list of setting rows filled in from that food. It renders those
 * rows through SettingPage, under a hint text. Changes come back as SettingEvent objects on the
 * application-wide event bus, which is observed only while the lifecycle is at least STARTED. The
 * handler updates the matching row, and on "save" it parses the five values, stores a copy of the
 * food as the activity result and finishes the activity.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.DialogInfo
import com.mibetro.hiigge.base.data.model.Padding
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.eventbus.SettingPage
import app.ext.replaceFirstMatch
import theme.hintTextColor

/**
 * The ARouter annotation registers this fragment under this path, so it is opened by route string
 * rather than by class reference.
 */
@Route(path = "/app/pet/other_food")
class EditOtherBrandFragment : BaseComposeFragment() {

    @Composable
    override fun SetContent() {
        // Computed once for the composition, since remember has no keys. It is null when the
        // argument is missing or its brandKey is not "other". In that case every row shows its
        // valueEmpty text and the save button starts disabled.
        val foodItem = remember {
            RouteNavigator.getParcelableCompat(arguments, "key_param1", PetFood::class.java)?.let {
                if (it.brandKey == "other") it
                else null
            }
        }
        // A snapshot state list, so replacing an element makes SettingPage recompose. Only the
        // first row has top corners rounded to 20 and only the water row has bottom corners
        // rounded to 20, while the middle rows use 0. The outer rows also get 27 instead of 19 as
        // their outer vertical padding, so the five rows read as one card. A Float such as 30f is
        // shown through toString() as "30.0".
        val settingItems = remember {
            listOf(
                SettingItem(
                    key = "protein",
                    type = "item_dialog_edit",
                    name = StringUtils.getString(R.string.name_protein),
                    dialog = DialogInfo(
                        type = "item_dialog_edit",
                        title = StringUtils.getString(R.string.protein_dialog_title),
                        content = StringUtils.getString(R.string.edit_other_brand_over_100),
                    ),
                    paddingValues = Padding(16, 27, 16, 19),
                    value = foodItem?.protein?.toString(),
                    valueEmpty = StringUtils.getString(R.string.input_not_yet),
                    leftWeight = 0.66f,
                    containerColor = "#FFFFFFFF",
                    contentColor = "D9000000",
                    radius = 20,
                    radiusType = "top"
                ),
                SettingItem(
                    key = "fat",
                    type = "item_dialog_edit",
                    name = StringUtils.getString(R.string.name_fat),
                    dialog = DialogInfo(
                        type = "item_dialog_edit",
                        title = StringUtils.getString(R.string.fat_dialog_title),
                        content = StringUtils.getString(R.string.edit_other_brand_over_100),
                    ),
                    paddingValues = Padding(16, 19, 16, 19),
                    value = foodItem?.fat?.toString(),
                    valueEmpty = StringUtils.getString(R.string.input_not_yet),
                    leftWeight = 0.66f,
                    containerColor = "#FFFFFFFF",
                    contentColor = "D9000000",
                    radius = 0
                ),
                SettingItem(
                    key = "fibre",
                    type = "item_dialog_edit",
                    name = StringUtils.getString(R.string.name_fibre),
                    value = foodItem?.fibre?.toString(),
                    valueEmpty = StringUtils.getString(R.string.input_not_yet),
                    dialog = DialogInfo(
                        type = "item_dialog_edit",
                        title = StringUtils.getString(R.string.fibre_dialog_title),
                        content = StringUtils.getString(R.string.edit_other_brand_over_100),
                    ),
                    paddingValues = Padding(16, 19, 16, 19),
                    leftWeight = 0.66f,
                    containerColor = "#FFFFFFFF",
                    contentColor = "D9000000",
                    radius = 0
                ),
                SettingItem(
                    key = "ash",
                    type = "item_dialog_edit",
                    name = StringUtils.getString(R.string.name_ash),
                    value = foodItem?.ash?.toString(),
                    valueEmpty = StringUtils.getString(R.string.input_not_yet),
                    dialog = DialogInfo(
                        type = "item_dialog_edit",
                        title = StringUtils.getString(R.string.ash_dialog_title),
                        content = StringUtils.getString(R.string.edit_other_brand_over_100),
                    ),
                    paddingValues = Padding(16, 19, 16, 19),
                    leftWeight = 0.66f,
                    containerColor = "#FFFFFFFF",
                    contentColor = "D9000000",
                    radius = 0
                ),
                SettingItem(
                    key = "water",
                    type = "item_dialog_edit",
                    name = StringUtils.getString(R.string.name_water),
                    dialog = DialogInfo(
                        type = "item_dialog_edit",
                        title = StringUtils.getString(R.string.water_dialog_title),
                        content = StringUtils.getString(R.string.edit_other_brand_over_100),
                    ),
                    paddingValues = Padding(16, 19, 16, 27),
                    value = foodItem?.water?.toString(),
                    valueEmpty = StringUtils.getString(R.string.input_not_yet),
                    leftWeight = 0.66f,
                    containerColor = "#FFFFFFFF",
                    contentColor = "D9000000",
                    radius = 20,
                    radiusType = "bottom"
                ),
                SettingItem(
                    key = "save",
                    type = "button_primary",
                    name = StringUtils.getString(R.string.common_save),
                    enable = foodItem != null,
                    paddingValues = Padding(top = 40),
                    containerColor = "#FFEEEEEE",
                    contentColor = "#FFFF5A70",
                ),
            ).toMutableStateList()
        }

        // Keyed on the state list and the fragment, which both stay the same while the page is
        // shown. The observer set up in LaunchedEffect(Unit) captures this lambda once and keeps
        // calling that same instance.
        val onSettingEvent: (Any) -> Unit = remember(settingItems, this) {
            onEvent@{
                if (it is SettingEvent) {
                    // Loading requests are passed to the listener with the event's showLoading
                    // flag and go no further. If no listener is set, the event falls through to
                    // the row lookup, which finds no row keyed "other_debut" and returns.
                    if (it.settingItem?.key == "other_debut" && changeActionLoadListener != null) {
                        changeActionLoadListener!!.load(it.showLoading)
                        return@onEvent
                    }
                    // Events whose key matches none of the six rows are ignored. This covers
                    // events on the shared bus that belong to other pages.
                    val realItem = settingItems.firstOrNull { item ->
                        item.key == it.settingItem?.key
                    } ?: return@onEvent
                    // The branch is chosen by the event's item type, not by the type stored on the
                    // matching row.
                    when (it.settingItem?.type) {
                        "item_dialog" -> {
                            // The device keys are left untouched. Any other key is written into
                            // the row object directly instead of being replaced in the list as the
                            // edit branch does.
                            when (it.settingItem?.key) {
                                "add_device", "device_item_0" -> {

                                }

                                else -> realItem.value = it.settingItem?.value
                            }
                        }

                        "item_dialog_edit", "button_primary" -> {
                            // This runs before the key check, so a "save" event also writes its
                            // value into the save item's value. The item is replaced in the state
                            // list, so the page shows the new value.
                            settingItems.replaceFirstMatch({ item -> item === realItem }) { item -> item.copy(value = it.settingItem?.value) }
                            // Only "save" acts further here. Edits to the five nutrient rows stop
                            // after their value has been stored.
                            when (it.settingItem?.key) {
                                "save" -> {
                                    // The food is read from the arguments again rather than taken
                                    // from foodItem. So this path does not apply the "other" brand
                                    // check that foodItem applies.
                                    val food = RouteNavigator.getParcelableCompat(
                                        arguments,
                                        "key_param1",
                                        PetFood::class.java
                                    )
                                    // Each value is parsed from the row's current text, and
                                    // anything that does not parse becomes 0f. For example, "12.5"
                                    // gives 12.5f, "30.0" gives 30f, and null, "" or "abc" all
                                    // give 0f.
                                    val protein =
                                        settingItems.find { item -> item.key == "protein" }?.value?.toFloatOrNull()
                                            ?: 0f
                                    // Parsed the same way as protein. An empty fat row therefore
                                    // saves as 0f rather than keeping the food's earlier fat
                                    // value.
                                    val fat =
                                        settingItems.find { item -> item.key == "fat" }?.value?.toFloatOrNull()
                                            ?: 0f
                                    val fibre =
                                        settingItems.find { item -> item.key == "fibre" }?.value?.toFloatOrNull()
                                            ?: 0f
                                    val ash =
                                        settingItems.find { item -> item.key == "ash" }?.value?.toFloatOrNull()
                                            ?: 0f
                                    // Water is the last of the five percentages. All five are read
                                    // from the state list after the save event's own replacement,
                                    // so edits made before saving are included.
                                    val water =
                                        settingItems.find { item -> item.key == "water" }?.value?.toFloatOrNull()
                                            ?: 0f
                                    // The result goes back to the brand chooser that started this
                                    // screen, which reads the food under "key_param1". The 7
                                    // passed to Bundle is only an initial capacity.
                                    requireActivity().setResult(
                                        Activity.RESULT_OK, Intent().putExtras(Bundle(
                                            7
                                        ).apply {
                                            // A copy of the food with the five percentages
                                            // replaced. If no food was passed in, null is stored.
                                            putParcelable(
                                                "key_param1",
                                                food?.copy(
                                                    protein = protein,
                                                    fat = fat,
                                                    fibre = fibre,
                                                    ash = ash,
                                                    water = water,
                                                ),
                                            )
                                        }))
                                    // The result is set before the activity finishes, so the
                                    // chooser receives it when this screen closes.
                                    requireActivity().finish()
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }

        // Read during composition, because CompositionLocals cannot be accessed inside the
        // effect's coroutine.
        val lifecycleOwner = LocalLifecycleOwner.current
        // The effect runs once when the content enters composition. It launches into the
        // lifecycle's coroutine scope rather than its own, so the collection is cancelled when the
        // lifecycle is destroyed and not when this composable leaves composition.
        LaunchedEffect(Unit) {
            lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                // The block starts each time the lifecycle reaches STARTED and is cancelled when
                // it falls below STARTED. Bus events are therefore handled only while the page is
                // visible.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Subscribes by the SettingEvent class name as the event key. The lambda
                    // forwards every delivered event to onSettingEvent, which does its own type
                    // check.
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).observeEvent(
                        SettingEvent::class.java.name, false, { it: Any -> onSettingEvent(it) })
                }
            }
        }

        // Lays out the hint text above the settings list, with both aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.other_brand_page_hint),
                modifier = Modifier
                    .padding(start = 32.dp, top = 23.dp, end = 32.dp, bottom = 11.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.hintTextColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            )
            // Given the same state list that the handler edits, so new values and the save
            // button's state appear without any further wiring.
            SettingPage(
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
                settingItems = settingItems,
            )
        }
    }

    /**
     * Returns the screen title from a string resource. It is looked up on each call, so it follows
     * the current locale.
     */
    override fun getTitleText(): String {
        return StringUtils.getString(R.string.other_food_brand)
    }

    /** Told when an event asks to show or hide loading for this page's action. */
    fun interface ActionLoadListener {
        fun load(loading: Boolean)
    }

    /**
     * Null by default, and set from outside this fragment. It only affects events keyed
     * "other_debut", which are forwarded to it whenever it is set.
     */
    var changeActionLoadListener: ActionLoadListener? = null

    companion object {

    }
}
