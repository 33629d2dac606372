/*
 * Builds a Compose screen for a pet feeding plan that reads the pets and the device from the
 * fragment arguments and closes when either is missing. SetContent owns the screen state: the pets
 * observed through PetFoodViewModel, the chosen food brand, the plan list and flags for regular
 * and timed plans. It hands this state to helper objects that draw the pet list, the food picker
 * and the schedule. Activity-result launchers bring results back: the brand launcher feeds
 * BrandChosenHandler, and the plan launcher feeds PlanResultHandler with the shared plan list. A
 * bottom button saves, and a confirmation dialog is driven by shared state.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.LazyLineColumn
import com.mibetro.hiigge.base.ui.widget.compose.MainButton
import com.mibetro.hiigge.base.ui.widget.compose.mainButtonColor
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButtonColor
import com.mibetro.hiigge.base.ui.widget.compose.SecondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickable
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import org.koin.androidx.compose.koinViewModel
import theme.textColor

/**
 * Registers the fragment under this route path; SetContent then expects the "_pet_info" and
 * "device_info" arguments.
 */
@Route(path = "/app/pet/feed_plan")
class PetFeedPlanFragment : BaseComposeFragment() {

    /**
     * getTitleText is not composable, so the title is read through StringUtils rather than
     * stringResource.
     */
    override fun getTitleText(): String =
        StringUtils.getString(R.string.pet_feed_plan)

    /**
     * 喂养计划之日定量标题
     */
    @Composable
    internal fun DailyAmountTitle() {
        // The text takes weight 1f, so it fills the row and pushes the help icon to the right
        // edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .weight(1f),
                text = stringResource(id = R.string.pet_feed_daily_amount),
                fontSize = 17.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W600,
                color = MaterialTheme.colorScheme.textColor,
            )
            image(
                modifier = Modifier
                    .padding(start = 2.dp, end = 0.dp)
                    .clickable { },
                backup = R.drawable.ic_common_help
            )
        }
    }

    /**
     * 生产计划
     */
    @Composable
    internal fun FoodProductionScheduleView(
        isEmptyList: Boolean,
        brandResult: MutableState<Boolean>,
        list: SnapshotStateList<PetFeedPlan>
    ) {
        // One launcher is remembered here and shared by the empty-view button, every row and the
        // add button, so each returned result reaches the same PlanResultHandler and the same
        // list.
        val addPlan = rememberFeedPlanLauncher(brandResult, list)
        Box(
            modifier = Modifier
                .padding(bottom = 100.dp)
                .fillMaxWidth()
                .cardBackGround()
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Cases are tried in order. If isEmptyList is false and the list is empty, a "not
            // ready" view without a button is shown. If isEmptyList is true and the list is empty,
            // an empty view offers to add a plan. Otherwise the summary and rows are shown.
            if (!isEmptyList && list.isEmpty()) {
                EmptyView(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .align(Alignment.Center),
                    title = stringResource(R.string.feed_plan_not_ready),
                    imageRes = R.drawable.ic_empty_list,
                )
            } else if (list.isEmpty()) {
                EmptyView(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .align(Alignment.Center),
                    title = stringResource(R.string.empty_feed_plan),
                    imageRes = R.drawable.ic_empty_list,
                    buttonText = stringResource(R.string.add_pet_plan),
                    onButtonClick = AddFeedPlanItemClick(list, this@PetFeedPlanFragment, addPlan),
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = 20.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        ItemCountView(
                            Modifier.weight(1f),
                            subCount = stringResource(R.string.feed_total_amount),
                            mainCount = list.sumOf { it.amount }.toString(),
                            title = stringResource(R.string.common_part)
                        )
                        ItemCountView(
                            Modifier.weight(1f),
                            subCount = stringResource(R.string.feed_total_times),
                            mainCount = list.size.toString(),
                            title = stringResource(R.string.common_unit_times)
                        )
                    }

                    LazyLineColumn(
                        items = list,
                        itemContent = { index, plan ->
                            FeedPlanItemRow(list, addPlan).renderItem(index, plan)
                        },
                    )
                    SecondaryButton(
                        modifier = Modifier
                            .padding(top = 20.dp, bottom = 4.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.add_one_feed_plan),
                        action = AddFeedPlanButtonClick(list, this@PetFeedPlanFragment, addPlan)
                    )
                }

            }
        }
    }

    /**
     * 添加喂养计划的启动器
     */
    @Composable
    private fun rememberFeedPlanLauncher(
        brandResult: MutableState<Boolean>,
        list: SnapshotStateList<PetFeedPlan>
    ): ManagedActivityResultLauncher<Intent, ActivityResult> {
        // The handler is remembered with the list and the state object as keys, so recompositions
        // reuse it until either reference changes.
        return rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            remember(list, brandResult) { PlanResultHandler(list, brandResult) }
        )
    }

    /**
     * 选择食品品牌的启动器
     */
    @Composable
    private fun rememberFoodBrandLauncher(
        onResult: ((PetFood) -> Unit)? = null
    ): ManagedActivityResultLauncher<Intent, ActivityResult> {
        // Keyed on onResult, so a new callback reference produces a new PetFoodResultHandler.
        return rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            remember(onResult) { PetFoodResultHandler(onResult) }
        )
    }

    /**
     * 页面主入口
     */
    @Composable
    override fun SetContent() {
        // The arguments are parsed once inside remember, and later recompositions reuse the parsed
        // list.
        val pets = remember {
            RouteNavigator.getParcelableArrayListCompat(
                arguments,
                "_pet_info",
                DBPet::class.java
            )
        }
        val deviceInfo = remember {
            RouteNavigator.getParcelableCompat(
                arguments,
                "device_info",
                DeviceTypeInfo::class.java
            )
        }
        // Returning here, before the view model and the other remembered state are created, means
        // nothing is composed when pets are null or empty or the device info is missing. If the
        // fragment has no activity, finish is skipped.
        if (pets.isNullOrEmpty() || deviceInfo == null) {
            activity?.finish()
            return
        }
        // deviceInfo is known to be non-null after the check above.
        val deviceId = deviceInfo.deviceId
        val viewModel = koinViewModel<PetFoodViewModel>()
        // initial = pets shows the pets passed in the arguments until the view model's flow emits
        // its own list.
        val petListWithFood =
            viewModel.observePets(pets.map { it.petId }).collectAsState(initial = pets)
        val feedPlanList = remember {
            mutableStateListOf<PetFeedPlan>()
        }
        val brandResult = remember { mutableStateOf<PetFood?>(null) }

        // These states are handed to PetsLoadedCallback together with the plan list. The two flags
        // are also read by the schedule item and the save button.
        val petListWithFeedPlan = remember{ mutableStateListOf<Int>() }
        val containRegularPlan = remember{ mutableStateOf(false) }
        val containTimePlan = remember{ mutableStateOf(false) }

        // The callback is constructed on every recomposition rather than remembered, and it is
        // also one of the keys of the remember below.
        val onPetsLoaded: (List<DBPet>) -> Unit = PetsLoadedCallback(viewModel,brandResult,containRegularPlan,containTimePlan,petListWithFeedPlan,feedPlanList)
        val openPetFoodBrand =
            remember(brandResult, onPetsLoaded, petListWithFood) {
                // A bound reference to onBrandChosen becomes the brand launcher's result callback,
                // so a chosen PetFood passes through BrandChosenHandler along with the brand
                // state, the loader callback and the observed pets.
                BrandChosenHandler(brandResult, onPetsLoaded, petListWithFood)::onBrandChosen
            }
        val petFoodSeriesCallback = rememberFoodBrandLauncher(openPetFoodBrand)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The three items appear in order: pets, food picker, then schedule. Each helper
            // object receives only the state it renders.
            LazyColumn(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
            ) {
                item { ComposeItemLambda(this@PetFeedPlanFragment, petListWithFood, petListWithFeedPlan, viewModel, onPetsLoaded).composeItem(this) }
                item { ComposeFoodPickerLambda(brandResult, petFoodSeriesCallback).composeFoodPicker(this) }
                item { ComposeScheduleLambda(this@PetFeedPlanFragment, containRegularPlan, containTimePlan, feedPlanList).composeSchedule(this) }
            }


            // Because it is declared after the list inside the Box, the fading strip is drawn over
            // the bottom of the list, and the save button declared later is drawn above the strip.
            image(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                        .align(Alignment.BottomCenter),
                backup = R.drawable.bg_bottom_fading,
                contentScale = ContentScale.FillBounds,
            )
            // Dialog visibility lives in this state, which is also handed to SaveClickAction, so
            // the save click and the dialog share one flag.
            val emptyPlanDialog = remember {
                mutableStateOf(false)
            }
            TipsDialog(
                dialogState = emptyPlanDialog,
                title = stringResource(id = R.string.pet_feed_plan_empty_dialog_title),
                content = stringResource(id = R.string.pet_feed_plan_empty_dialog_text),
                confirmListener = {
                    showLoadingDialog()
                    viewModel.launchOnIO { SaveFoodAction(brandResult, viewModel, deviceId, this@PetFeedPlanFragment)() }
                },
                )

            val saveSource = remember { MutableInteractionSource() }
            MainButton(
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                interactionSource = saveSource,
                colors = if (containRegularPlan.value) secondaryButtonColor(saveSource) else mainButtonColor(saveSource),
                action = SaveClickAction(feedPlanList, emptyPlanDialog, this@PetFeedPlanFragment, viewModel, deviceId, containTimePlan, brandResult)::invoke,
            )
        }
    }
}
