/*
 * Handles the save click for a feed plan. With a non-empty plan list it shows the fragment's
 * loading dialog. Then, in the block given to model.launchOnIO, it saves the plan with a schedule
 * type taken from planFlag and adds the chosen food if there is one. Last, in model.launchOnMain,
 * it dismisses the dialog and calls DialogHelper with fragment_index set to 1.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.PetFood
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule

import device.scan.DialogHelper

internal class SaveClickAction(
    private val list: SnapshotStateList<PetFeedPlan>,
    private val emptyFlag: MutableState<Boolean>,
    private val fragment: PetFeedPlanFragment,
    private val model: PetFoodViewModel,
    private val planKey: String,
    private val planFlag: MutableState<Boolean>,
    private val food: MutableState<PetFood?>
) {

    /**
     * An empty plan list only raises emptyFlag: no dialog, no save. emptyFlag is never cleared
     * here.
     */
    operator fun invoke() {
        // 数据有效性校验
        if (this.list.size == 0) {
            emptyFlag.value = true
        } else {
            fragment.showLoadingDialog()
            // planFlag and food are read inside this block when it runs, not at click time. A true
            // planFlag picks SCHEDULE_TYPE_CUSTOMIZATION and a false one picks
            // SCHEDULE_TYPE_SCIENCE.
            model.launchOnIO {
                // 确定计划类型
                val scheduleType = if (planFlag.value) FoodProductionSchedule.ScheduleType.SCHEDULE_TYPE_CUSTOMIZATION else FoodProductionSchedule.ScheduleType.SCHEDULE_TYPE_SCIENCE
                // 提交计划
                model.savePlan(planKey, scheduleType, list)
                // 提交品牌
                food.value?.let { model.addPetFood(planKey, it) }
                // Closes the loading dialog opened before the IO block, then navigates with
                // fragment_index set to 1.
                model.launchOnMain {
                    fragment.dismissLoadingDialog()
                    val bundle = Bundle()
                    bundle.putInt("fragment_index", 1)
                    DialogHelper.jump2MainChoicePageShowMallRedHot(bundle = bundle)
                }
            }
        }
    }

}
