/*
 * Shows a settings-style Compose page for adding or editing one feed plan entry made of a time and
 * an amount, and hands the result back to the hosting activity. The fragment arguments supply the
 * mode, the plan being edited and the list of all plans. A single remembered state list holds the
 * rows, and SettingPage renders them. A lifecycle-bound subscription to SettingEvent on the
 * application-scoped event bus writes changed rows back into that list, or, for the delete and
 * save keys, sets an activity result carrying a PetFeedPlan and finishes the activity.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import app.ext.replaceFirstMatch
import app.ext.showToast
import app.settings.eventbus.SettingPage
import com.mibetro.hiigge.base.data.model.DialogInfo
import com.mibetro.hiigge.base.data.model.Option
import com.mibetro.hiigge.base.data.model.OptionItem
import com.mibetro.hiigge.base.data.model.Padding
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.SettingDetail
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
import kotlin.math.abs

/**
 * 单次投喂计划编辑界面
 */
@Route(path = "/app/pet/feed_plan_item")
class PetFeedPlanItemFragment : BaseComposeFragment() {

    /**
     * Read once from the "key_param2" argument and false when it is missing; it picks the title
     * text and whether the bottom row is a lone save button or a delete-and-save pair.
     */
    var addMode = false
        private set

    override fun getTitleText(): String {
        return if (addMode) {
            StringUtils.getString(R.string.add_feed_plan)
        } else {
            StringUtils.getString(R.string.edit_feed_plan)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so anything the base class reads during its own onCreate
        // already sees the argument's value.
        addMode = arguments?.getBoolean("key_param2") ?: false
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun SetContent() {
        // May be null; the time and amount rows then start empty and show the go_choose text, and
        // every result built below carries a null index.
        val defaultFeedPlan = remember {
            RouteNavigator.getParcelableCompat(
                arguments,
                "key_param1",
                PetFeedPlan::class.java
            )
        }

        // 构造全部计划，后面判断计划时间是否相差300以内用
        val allFeedPlan = remember {
            // When this list is null the safe calls below make the conflict check yield null, so
            // saving is never blocked by other plans.
            RouteNavigator.getParcelableArrayListCompat(
                arguments,
                "key_param3",
                PetFeedPlan::class.java
            )
        }

        // Row positions are relied on: index 1 is the time row and index 2 the amount row, because
        // save reads items[1] and items[2] by position, so inserting a row before them breaks
        // saving. A snapshot state list is used so that replacing an element recomposes
        // SettingPage.
        val items = remember {
            listOf(
                SettingItem(
                    type = "space",
                    spaceHeight = 24,
                ),
                SettingItem(
                    name = StringUtils.getString(R.string.once_food_time_title),
                    type = "dialog_time",
                    value = defaultFeedPlan?.time?.toString(),
                    valueEmpty = StringUtils.getString(R.string.go_choose),
                    key = "once_food_time",
                    containerColor = "#FFFFFFFF",
                    contentColor = "#D9000000",
                    radiusType = "top",
                    leftWeight = 0.66f,
                    radius = 20,
                ),
                SettingItem(
                    name = StringUtils.getString(R.string.once_food_amount_title),
                    type = "dialog_wheel_option",
                    value = defaultFeedPlan?.amount?.toString(),
                    valueFormat = {
                        (it as SettingItem).value + " " + StringUtils.getString(R.string.common_part)
                    },
                    valueEmpty = StringUtils.getString(R.string.go_choose),
                    key = "once_food_amount",
                    containerColor = "#FFFFFFFF",
                    contentColor = "#D9000000",
                    radiusType = "bottom",
                    leftWeight = 0.66f,
                    radius = 20,
                    option = Option(
                        StringUtils.getString(R.string.once_food_amount_subtitle),
                        StringUtils.getString(R.string.once_food_amount_title),
                        StringUtils.getString(R.string.common_part),
                        mutableListOf<OptionItem>().apply {
                            // Offers amounts 1 through 15, stored as strings and parsed back with
                            // toIntOrNull on save.
                            for (i in 1..15) {
                                add(OptionItem(value = i.toString()))
                            }
                        }
                    )
                ),
                if (!addMode) {
                    // Edit mode shows delete and save side by side; delete carries a confirm
                    // dialog description, and the event bus delivers the "delete" key that the
                    // handler below acts on.
                    SettingItem(
                        type = "button_row_variant",
                        paddingValues = Padding(top = 40),
                        containerColor = "#FFEEEEEE",
                        contentColor = "#FFFF5A70",
                        detail = SettingDetail(
                            items = listOf(
                                SettingItem(
                                    name = StringUtils.getString(R.string.delete),
                                    key = "delete",
                                    dialog = DialogInfo(
                                        type = "item_dialog_tips",
                                        content = StringUtils.getString(R.string.confirm_delete_plan),
                                        leftText = StringUtils.getString(R.string.common_cancel),
                                        rightText = StringUtils.getString(R.string.confirm),
                                    )
                                ),
                                SettingItem(
                                    name = StringUtils.getString(R.string.common_save),
                                    key = "save"
                                )
                            )
                        )
                    )
                } else {
                    // Add mode has no delete, only a save button using the same "save" key.
                    SettingItem(
                        name = StringUtils.getString(R.string.common_save),
                        type = "button_primary",
                        paddingValues = Padding(top = 40),
                        key = "save",
                        containerColor = "#FFEEEEEE",
                        contentColor = "#FFFF5A70",
                    )
                }
            ).toMutableStateList()
        }

        val owner = LocalLifecycleOwner.current

        // Keyed on Unit, so it runs once while the composable stays in composition; the inner
        // launch uses the lifecycle's own scope, and repeatOnLifecycle re-subscribes each time the
        // lifecycle reaches STARTED and cancels the collection when it drops below.
        LaunchedEffect(Unit) {
            val lifecycle = owner.lifecycle
            lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .observeEvent(SettingEvent::class.java.name, false) { event: SettingEvent ->
                            when {
                                // Deletion is reported as a plan keeping the edited index but with
                                // time and amount set to 0; if the fragment has no activity, no
                                // result is set.
                                event.settingItem?.key == "delete" -> {
                                    // delete
                                    activity?.let {
                                        it.setResult(
                                            Activity.RESULT_OK,
                                            Intent().putExtra(
                                                "key_param1",
                                                PetFeedPlan(
                                                    index = defaultFeedPlan?.index,
                                                    time = 0,
                                                    amount = 0
                                                )
                                            )
                                        )
                                    }
                                    activity?.finish()
                                    return@observeEvent
                                }

                                event.settingItem?.key == "save" -> {
                                    // save
                                    val time = (items[1].value)?.toIntOrNull()
                                    val amount = (items[2].value)?.toIntOrNull()
                                    // Skips the plan whose index equals the edited one, then finds
                                    // any plan whose time is within 300 of the chosen time,
                                    // inclusive. Example: chosen 1000 against another plan at 1250
                                    // gives a gap of 250, which is rejected, while 1301 gives 301,
                                    // which passes. A missing time is compared as 0, and with a
                                    // null default index only plans whose index is also null are
                                    // skipped.
                                    val invalid = allFeedPlan?.filter { pet -> pet.index != defaultFeedPlan?.index }?.firstOrNull { abs((time ?: 0) - it.time) <= 300 }
                                    when {
                                        // The conflict test comes before the missing-value test,
                                        // so an unset time can show the time-conflict toast when
                                        // another plan's time is 300 or less.
                                        invalid != null -> {
                                            // 与其他计划时间相差300以内
                                            showToast(R.string.pet_feed_plan_item_time_invalid)
                                            return@observeEvent
                                        }

                                        // Both fields must be set; one missing value alone blocks
                                        // saving.
                                        time == null || amount == null -> {
                                            showToast(R.string.go_choose)
                                            return@observeEvent
                                        }

                                        else -> {
                                            // new PetFeedPlan
                                            activity?.let {
                                                // Keeps the edited plan's index so the receiver can
                                                // match the entry; in add mode without a default
                                                // plan the index is null.
                                                it.setResult(
                                                    Activity.RESULT_OK,
                                                    Intent().putExtra(
                                                        "key_param1",
                                                        PetFeedPlan(
                                                            index = defaultFeedPlan?.index,
                                                            time = time,
                                                            amount = amount
                                                        )
                                                    )
                                                )
                                            }
                                            activity?.finish()
                                            return@observeEvent
                                        }
                                    }
                                }

                                else -> {
                                    // Any other event replaces the first row whose key matches the
                                    // event's item, which is how choices made in the time and
                                    // amount dialogs reach items[1] and items[2].
                                    items.replaceFirstMatch({ item -> item.key == event.settingItem?.key }) {
                                        event.settingItem!!
                                    }
                                }
                            }
                        }
                }
            }
        }

        // Renders the shared state list, so each row replacement above shows up here; 16dp side
        // padding and 30dp bottom padding.
        SettingPage(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 30.dp),
            settingItems = items,
        )
    }

    companion object
}
