/*
 * Shows a pet's weight screen: a header with the pet's breed size label, gender and age, the
 * latest weight and its change, a paged horizontal line chart of weight history, and a growth
 * curve with a status text. onCreate binds the views and the record-weight dialog. initPetList
 * then observes the local pet list, selects the pet whose id matches petId, loads dog and cat
 * breed configs and builds the chart through initChart. loadData resets paging and reloads the
 * first history page plus the latest-weight summary, while scrolling to the left edge appends
 * further pages. loadGeneration lets late page results from an earlier pet or reload be dropped.
 */
package com.mibetro.hiigge.ui.component.home.weight

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DebouncedClickListener
import app.chart.ChartGeometry
import app.chart.DrinkStatsUtils
import app.config.AppConfigManager
import app.ext.showToast
import app.util.NetworkUtils2
import chartconfig.LineChartConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.FieldRuleDialog
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.model.GrowthPercentData
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.itemdecoration.WeightLineChartItemDecoration
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.drink.model.WeightYAxis
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis
import com.mibetro.hiigge.ui.component.home.drink.recycler.LineChartAdapter
import com.mibetro.hiigge.ui.component.home.drink.recycler.RecyclerItemGestureListener
import com.mibetro.hiigge.ui.component.home.drink.utils.SpeedRatioLayoutManager
import com.mibetro.hiigge.ui.component.home.drink.view.LineChartRecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import device.scan.PopupHelper
import chartformatter.DefaultBarEntryFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import formatter.XAxisValueFormatter
import formatter.YAxisValueFormatter
import chartgesture.GestureCallback
import com.bumptech.glide.Glide
import com.mibetro.hiigge.base.utils.RouteNavigator
import java.text.SimpleDateFormat
import kotlin.math.max
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import transform.ImageTransform

/**
 * Registered with ARouter under this path; the pet to show arrives as the "key_param1" string
 * extra read in onCreate.
 */
@Route(path = "/app/home/pet_info/weight")
class WeightActivity : BaseProjectActivity() {

    /**
     * Config of the chart recycler, set by initChart; onStart treats null here as the sign that
     * initPetList has not yet built the chart.
     */
    var chartData: LineChartConfig? = null
        private set
    private var yAxis: WeightYAxis? = null
    var xAxis: XAxis? = null
        private set
    private var xAxisFormatter: ValueFormatter? = null
    /**
     * Created in initChart; loadData writes the selected entry and position into it after the
     * first page arrives, so initChart must have run before any history loads.
     */
    lateinit var mItemGestureListener: RecyclerItemGestureListener<*>
    /**
     * Starts as the "key_param1" extra, which becomes the text "null" when absent because toString
     * is applied to a nullable value, and is replaced by each pet passed to updatePet; every
     * history, compare and growth request uses it.
     */
    private lateinit var petId: String
    private var pet: DBPet? = null
    var adapter: LineChartAdapter? = null
        private set
    lateinit var mItemDecoration: WeightLineChartItemDecoration
    lateinit var composeView: ComposeView
    /**
     * Index into petList of the shown pet, passed to the pet popup so the current choice is
     * marked.
     */
    private var selectedIndex = 0
    private var screenWidth = 0
    /**
     * Labels from the pet_weight_model array, indexed directly by a breed's weightModel in
     * bindDogInfo and bindCatInfo.
     */
    lateinit var petModelArray: Array<String>

    lateinit var lineChartRecyclerView: LineChartRecyclerView
    lateinit var ivPetAvatar: ImageView
    lateinit var tvPetName: TextView
    lateinit var tvPetInfo: TextView
    lateinit var tvWeightToday: TextView
    lateinit var tvWeightCompare: TextView
    lateinit var tvUpdateTime: TextView
    lateinit var ivTarget: ImageView
    lateinit var ivLineChartBg: ImageView
    lateinit var ivDirection: ImageView
    lateinit var lineChart: CustomLineChart
    lateinit var tvWeightStatus: TextView
    lateinit var tvDataReference: TextView
    lateinit var tvWeightSuggest: TextView

    /**
     * Backing list handed to LineChartAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private var weightList: MutableList<RecyclerBarEntry> = mutableListOf()

    private val weightViewModel: WeightViewModel by viewModel()

    /**
     * Breed configs for dogs (type 1) and cats (type 0), filled by loadPetConfig and searched by
     * the pet's breed key.
     */
    var catAnimals: List<PetConfigs.Animal> = emptyList()
    var dogAnimals: List<PetConfigs.Animal> = emptyList()
    var petList: List<DBPet> = ArrayList()
    /**
     * History paging: page counts from 1, is reset to 1 by loadData and goes up by one for each
     * scroll-triggered load of pageSize entries; hasMore comes from the last response and stops
     * further loads.
     */
    private var page = 1
    private val pageSize = 7
    private var hasMore = true
    /**
     * Incremented by each loadData; a scroll-triggered page captures it and drops its result if a
     * reload happened before it arrived, so old pages never join the new list.
     */
    private var loadGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight)
        setTitle(getString(R.string.common_weight))
        petModelArray = StringUtils.getStringArray(R.array.pet_weight_model)
        petId = intent.getStringExtra("key_param1").toString()

        lineChartRecyclerView = findViewById(R.id.recycler)
        ivPetAvatar = findViewById(R.id.iv_pet_avatar)
        tvPetName = findViewById(R.id.tv_pet_name)
        tvPetInfo = findViewById(R.id.tv_pet_info)
        composeView = findViewById(R.id.composeView)
        tvWeightToday = findViewById(R.id.tv_weight_today)
        tvWeightCompare = findViewById(R.id.tv_weight_compare_last_time)
        ivDirection = findViewById(R.id.iv_direction)
        tvUpdateTime = findViewById(R.id.tv_today_update_time)
        ivTarget = findViewById(R.id.iv_set_target)
        ivLineChartBg = findViewById(R.id.iv_line_chart_bg)
        tvDataReference = findViewById(R.id.tv_data_reference)
        lineChart = findViewById(R.id.lineChart)
        tvWeightStatus = findViewById(R.id.tv_weight_status)
        tvWeightSuggest = findViewById(R.id.tv_weight_suggest)
        findViewById<ImageView>(R.id.iv_qa).setOnClickListener { openWeightTrend(it) }

        // Cached for applyPetModelLayout, which sizes the chart background as fractions of this
        // width.
        screenWidth = ScreenUtils.getScreenWidth()
        // Placeholder shown instead of the chart whenever the first history page comes back empty.
        composeView.setContent {
            EmptyWeightView()
        }

        // Record-weight dialog, opened from the target icon with the pet's current weight; the
        // debounced listener guards against repeated taps.
        ivTarget.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                val dialog = FieldRuleDialog(
                    this@WeightActivity,
                    findViewById(R.id.root),
                    false
                )
                dialog.setTitle(getString(R.string.record_weight))
                // The dialog gets ten times the weight rounded to an integer, e.g. 4.25 -> 42.5 ->
                // 43; a missing or zero weight passes 10.
                val value = if (pet?.weight == 0f || pet?.weight == null) 10
                else (pet!!.weight!! * 10).roundToInt()
                dialog.setValue(value)
                dialog.setListener(object : FieldRuleDialog.OnConfirmListener {
                    override fun onConfirm(value: Float) {
                        // The network is checked before the pet object is changed, so offline the
                        // local weight stays as it was; after the update the history and summary
                        // are reloaded.
                        if (NetworkUtils2.isNetworkAvailable()) {
                            pet?.weight = value
                            showLoading()
                            weightViewModel.updatePet(pet!!, true) {
                                dismissLoading()
                                loadData()
                            }
                        } else {
                            showToast(R.string.common_network_unavialable_error)
                        }
                    }
                })
                dialog.show()
            }
        })
        // The more button opens the operate popup handled in onMoreClicked.
        setMoreButton2(R.drawable.ic_pet_operator) { onMoreClicked(it) }
        initPetList()
    }

    /**
     * Offline, shows the network error view whose retry runs this method again. Online, sets a
     * white status bar, registers an observer on the local pet list and then builds the chart.
     * initChart runs right after the observer is registered, not inside its callback, so the pet
     * and its configs arrive later.
     */
    private fun initPetList() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            showLoading()
            showNetworkError { onRetryClicked(it) }
            dismissLoading()
        } else {
            hideErrorView()
            ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init()
            applyStatusBarColor(true, getColor(R.color.white))
            showLoading()
            // Each emission replaces petList; popup names use an empty string for a pet without a
            // nickname.
            weightViewModel.observeLocalPetList { list ->
                petList = list
                val petNames = petList.map { it.nickName ?: "" }
                // Choosing a pet in the popup switches the header and reloads history; updatePet
                // sets petId before loadData reads it.
                val onPetChanged: (Int) -> Unit = { index ->
                    updatePet(petList[index])
                    selectedIndex = index
                    loadData()
                }

                // Tapping the name opens the pet list anchored on the avatar, with the current
                // selectedIndex marked.
                tvPetName.setOnClickListener {
                    PopupHelper.showPetListPopup(
                        ivPetAvatar,
                        this@WeightActivity,
                        petNames,
                        selectedIndex,
                        onPetChanged
                    )
                }

                tvPetName.setOnClickListener {
                    PopupHelper.showPetListPopup(
                        ivPetAvatar,
                        this@WeightActivity,
                        petNames,
                        selectedIndex,
                        onPetChanged
                    )
                }

                // Selects the pet whose id equals petId; if none matches, pet and selectedIndex
                // keep their earlier values.
                for ((index, pet) in list.withIndex()) {
                    if (petId == pet.petId) {
                        updatePet(pet)
                        selectedIndex = index
                        break
                    }
                }
                // The two configs load independently and each callback dismisses the loading
                // indicator. A config binds the header only when the current pet is of its kind,
                // so the other kind's result leaves the header alone; a null result becomes an
                // empty list, which the bind methods skip over.
                weightViewModel.loadPetConfig(1, { animals ->
                    dismissLoading()
                    dogAnimals = animals ?: emptyList()
                    if (pet?.isDog() == true) bindDogInfo()
                }, {
                    dismissLoading()
                })
                weightViewModel.loadPetConfig(0, { animals ->
                    dismissLoading()
                    catAnimals = animals ?: emptyList()
                    if (pet?.petType == 0) bindCatInfo()
                }, {
                    dismissLoading()
                })
            }
            // Runs on every online call of this method, including retries and the call from
            // onStart.
            initChart()
        }
    }

    /**
     * Retry from the network error view repeats the whole setup.
     */
    private fun onRetryClicked(it: View) {
        initPetList()
    }

    /**
     * Makes the given pet current: its id becomes petId, the chart target is refreshed, the header
     * info is bound from whichever breed list is already loaded, and the avatar and name are set.
     * It loads no history itself; the popup handler calls loadData after it.
     */
    private fun updatePet(pet: DBPet) {
        this.pet = pet
        petId = pet.petId
        tvWeightSuggest()

        // Any pet that is not a dog is bound as a cat here, while the config callbacks test
        // petType == 0 for cats.
        if (this.pet?.isDog() == true) {
            bindDogInfo()
        } else {
            bindCatInfo()
        }


        // Falls back to the dog or cat avatar drawable when loading the face image fails.
        Glide.with(this)
            .load(pet.faceImageUrl)
            .error(if (this.pet?.isDog() == true) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar)
            .transform(ImageTransform())
            .into(ivPetAvatar)

        tvPetName.text = pet.nickName
        tvPetName.requestLayout()
    }

    /**
     * Sets the chart targetValue to the pet's weightTarget when weightTargetUsed is true (0 if
     * that target is null), otherwise to -1, then redraws all items. Before initChart has set
     * chartData only the adapter call is skipped too, since both are null.
     */
    private fun tvWeightSuggest() {
        chartData?.targetValue =
            if (pet?.weightTargetUsed == true) pet?.weightTarget ?: 0F else -1F
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the chart from the recycler's own config: a layout manager, x and y axes with their
     * formatters, an item decoration built from both axes, an adapter over weightList and a
     * gesture listener that pages in more history. chartData, xAxis, yAxis, adapter and
     * mItemDecoration are all set here, and updateYAxisMax and loadData use them.
     */
    private fun initChart() {
        // The cast throws if the recycler's config is not a LineChartConfig.
        chartData = lineChartRecyclerView.config as LineChartConfig
        val layoutManager = SpeedRatioLayoutManager(
            this@WeightActivity,
            chartData!!
        )
        xAxisFormatter = XAxisValueFormatter()
        yAxis = WeightYAxis(chartData!!)
        xAxis = XAxis(chartData!!, (lineChartRecyclerView.config as LineChartConfig).barCount, xAxisFormatter)
        xAxis!!.setValueFormatter(xAxisFormatter!!)
        yAxis!!.setValueFormatter(YAxisValueFormatter())

        mItemDecoration =
            WeightLineChartItemDecoration(yAxis!!, xAxis!!, chartData!!, false).apply {
                setFormatter(DefaultBarEntryFormatter(0))
            }
        lineChartRecyclerView.addItemDecoration(mItemDecoration)

        adapter = LineChartAdapter(
            this@WeightActivity,
            weightList,
            lineChartRecyclerView,
            xAxis!!,
            chartData!!
        )
        lineChartRecyclerView.setAdapter(adapter)
        lineChartRecyclerView.setLayoutManager(layoutManager)
        lineChartRecyclerView.setNestedScrollingEnabled(false)

        // Guard against overlapping page loads, captured by the callback below and cleared when a
        // page response arrives, even one that is then discarded.
        var loadingMore = false
        mItemGestureListener = RecyclerItemGestureListener<RecyclerBarEntry>(
            this@WeightActivity,
            lineChartRecyclerView,
            object : GestureCallback {
                // Set from the sign of dx on each scroll: true after a scroll with negative dx.
                private var scrollDirection: Boolean = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Callbacks are ignored once the activity is finishing, so no load starts for
                    // a closing screen.
                    if (isFinishing) return
                    scrollDirection = dx < 0
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (isFinishing) return
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops at the left edge, more history exists and no page
                        // is in flight, the next page is requested.
                        if (!recyclerView.canScrollHorizontally(-1) && hasMore && !loadingMore) {
                            loadingMore = true
                            page += 1
                            // Snapshot compared with loadGeneration when the response arrives.
                            val generation = loadGeneration
                            weightViewModel.loadWeightHistory(
                                petId,
                                page,
                                pageSize
                            ) { list, cursor, hasMore, selectIndex ->
                                loadingMore = false
                                // A loadData after this request started bumped the generation, so
                                // this page belongs to the old list and is discarded.
                                if (generation != loadGeneration) return@loadWeightHistory
                                this@WeightActivity.hasMore = hasMore
                                // Appended at the end of weightList; the y range is then
                                // recomputed over all loaded entries.
                                weightList.addAll(list)
                                updateYAxisMax()
                                adapter?.notifyDataSetChanged()
                            }
                        } else if (!recyclerView.canScrollHorizontally(1)) {

                        }

                        // With a target drawn, shifts the scroll position by the offset
                        // ChartGeometry.alignOffset computes from the bar count.
                        if (chartData?.drawTarget == true) {
                            recyclerView.scrollBy(
                                ChartGeometry.alignOffset(
                                    recyclerView,
                                    (lineChartRecyclerView.config as LineChartConfig).barCount
                                ), 0
                            )
                        }
                    }
                }
            })
        lineChartRecyclerView.addOnItemTouchListener(mItemGestureListener)
    }

    /**
     * Opens the weight-trend help page in a web view; when no app config or h5Url is loaded the
     * URL passed is null.
     */
    private fun openWeightTrend(view: View) {

        val appConfigs = get<AppConfigManager>().appConfigs
        // The web page screen is routed by path; it reads the same "url" and "page_initial_title".
        RouteNavigator.openWebView(
            this,
            if (appConfigs?.h5Url == null) null else appConfigs.h5Url!!.petWeightTrend,
            this.getString(R.string.helper)
        )
    }

    /**
     * The operate popup's callback opens the weight-target dialog, preset with ten times the
     * current target rounded (10 when the target is missing or zero), with its switch set from
     * weightTargetUsed.
     */
    private fun onMoreClicked(it: View) {
        PopupHelper.showWeightOperatePopup(moreButton2, this, petId) {
            val dialog = FieldRuleDialog(
                this,
                findViewById(R.id.root),
                true
            )
            dialog.setTitle(getString(R.string.weight_target))
            val value =
                if (pet?.weightTarget == 0f || pet?.weightTarget == null) 10 else (
                    pet!!.weightTarget!! * 10
                ).roundToInt()
            dialog.setValue(value)
            dialog.setListener(object : FieldRuleDialog.OnConfirmListener {
                override fun onConfirm(value: Float) {
                    if (!NetworkUtils2.isNetworkAvailable()) {
                        showToast(R.string.common_network_unavialable_error)
                    } else {
                        // Saves only when the value or the switch state changed; an unchanged
                        // confirm sends no request.
                        if (value != pet?.weightTarget || pet?.weightTargetUsed != dialog.useTarget) {
                            pet!!.weightTarget = value
                            pet!!.weightTargetUsed = dialog.useTarget
                            showLoading()
                            // Sends the target for petId and also saves the whole pet; only the
                            // updatePet callback clears the loading indicator and refreshes the
                            // target line and history.
                            weightViewModel.setWeightTarget(petId, value)
                            weightViewModel.updatePet(pet!!, false) {
                                dismissLoading()
                                tvWeightSuggest()
                                loadData()
                            }
                        }
                    }
                }
            })
            dialog.show()
            // The switch is set after show() from the pet's flag, false when there is no pet.
            dialog.useTarget = pet?.weightTargetUsed == true
        }
    }

    /**
     * Finds the dog breed whose uniqueKey equals the pet's breed and, for the first match only,
     * lays out the chart for its weightModel and writes the header text: model label, gender text
     * and the months_age string, joined by the comma string. With no match nothing changes;
     * weightModel must be a valid index into petModelArray.
     */
    private fun bindDogInfo() {
        for (animal in dogAnimals) {
            if (pet?.breed != animal.uniqueKey) {
                continue
            }
            applyPetModelLayout(animal.weightModel)
            // Age in months runs from birthdayStr, parsed as an ISO local date, to today; a null
            // or empty birthday uses today as the start date.
            tvPetInfo.text =
                petModelArray[animal.weightModel] + StringUtils.getString(R.string.common_comma) + pet!!.genderText + StringUtils.getString(
                    R.string.common_comma
                ) + String.format(
                    this.getString(R.string.months_age),
                    CalendarDateUtils.monthsBetween(if (pet!!.birthdayStr.isNullOrEmpty()) LocalDate.now() else LocalDate.parse(pet!!.birthdayStr), LocalDate.now())
                )
            break
        }
    }

    /**
     * Same as bindDogInfo, but searches catAnimals.
     */
    private fun bindCatInfo() {
        for (animal in catAnimals) {
            if (pet?.breed != animal.uniqueKey) {
                continue
            }
            applyPetModelLayout(animal.weightModel)
            tvPetInfo.text =
                petModelArray[animal.weightModel] + StringUtils.getString(R.string.common_comma) + pet!!.genderText + StringUtils.getString(
                    R.string.common_comma
                ) + String.format(
                    this.getString(R.string.months_age),
                    CalendarDateUtils.monthsBetween(if (pet!!.birthdayStr.isNullOrEmpty()) LocalDate.now() else LocalDate.parse(pet!!.birthdayStr), LocalDate.now())
                )
            break
        }
    }

    /**
     * Starts the growth-curve load for the model, then picks a background drawable and sets the
     * background and chart heights as fractions of the screen width by species, size model 1 to 5
     * and gender. E.g. width 1080, male model 3 dog: background 0.75 -> 810, chart 0.61 -> 658.8
     * -> 659. Unknown dog models use the male subminiature values, and cats ignore the model.
     */
    private fun applyPetModelLayout(model: Int) {
        loadGrowthPercent(model)
        val screenWidth = screenWidth
        // gender true selects the male values here and in loadGrowthPercent; a null pet counts as
        // female.
        val male: Boolean = pet?.gender == true
        val bgRes: Int
        var chartHeight: Int
        var height: Int
        if (pet?.isDog() == true) {
            when (model) {
                1 -> {
                    bgRes =
                        if (male) R.drawable.ic_male_subminiature_dog else R.drawable.ic_female_subminiature_dog
                    height = (screenWidth * (if (male) 0.67 else 0.54)).roundToInt()
                    chartHeight = (screenWidth * (if (male) 0.53 else 0.39)).roundToInt()
                }

                2 -> {
                    if (male) {
                        bgRes = R.drawable.ic_male_small_dog
                        height = (screenWidth * 0.66).roundToInt()
                        chartHeight = (screenWidth * 0.51).roundToInt()
                    } else {
                        bgRes = R.drawable.ic_female_small_dog
                        height = (screenWidth * 0.56).roundToInt()
                        chartHeight = (screenWidth * 0.42).roundToInt()
                    }
                }

                3 -> {
                    bgRes =
                        if (male) R.drawable.ic_male_middle_dog else R.drawable.ic_female_middle_dog
                    height = (screenWidth * (if (male) 0.75 else 0.63)).roundToInt()
                    chartHeight = (screenWidth * (if (male) 0.61 else 0.49)).roundToInt()
                }

                4 -> {
                    bgRes =
                        if (male) R.drawable.ic_male_large_dog else R.drawable.ic_female_large_dog
                    height = (screenWidth * (if (male) 0.74 else 0.62)).roundToInt()
                    chartHeight = (screenWidth * (if (male) 0.6 else 0.48)).roundToInt()
                }

                5 -> {
                    bgRes =
                        if (male) R.drawable.ic_male_oversize_dog else R.drawable.ic_female_oversize_dog
                    height = (screenWidth * (if (male) 0.79 else 0.66)).roundToInt()
                    chartHeight = (screenWidth * (if (male) 0.65 else 0.52)).roundToInt()
                }

                else -> {
                    bgRes = R.drawable.ic_male_subminiature_dog
                    height = (screenWidth * 0.67).roundToInt()
                    chartHeight = (screenWidth * 0.53).roundToInt()
                }
            }
        } else {
            bgRes =
                if (male) R.drawable.ic_cat_male_growth_weight else R.drawable.ic_cat_female_growth_weight
            height = (screenWidth * (if (male) 0.88 else 0.69)).roundToInt()
            chartHeight = (screenWidth * (if (male) 0.73 else 0.27)).roundToInt()
        }
        // Set as the view's background, not its image source.
        ivLineChartBg.background = ContextCompat.getDrawable(this, bgRes)


        // Both views must sit in a ConstraintLayout for these casts; assigning layoutParams again
        // makes the new height take effect.
        var lp = ivLineChartBg.layoutParams as ConstraintLayout.LayoutParams
        lp.height = height
        ivLineChartBg.layoutParams = lp

        lp = lineChart.layoutParams as ConstraintLayout.LayoutParams
        lp.height = chartHeight
        lineChart.layoutParams = lp
    }

    /**
     * Online only: restarts paging at page 1, bumps loadGeneration and clears weightList before
     * requesting the first page, so stale scroll loads and old entries are dropped. It also
     * requests the latest-weight summary for the header; each request shows the loading indicator
     * and its callback dismisses it. Offline it does nothing and the current chart stays.
     */
    private fun loadData() {
        if (!NetworkUtils2.isNetworkAvailable()) {

        } else {
            page = 1
            loadGeneration++
            weightList.clear()
            showLoading()
            weightViewModel.loadWeightHistory(
                petId,
                page,
                pageSize
            ) { list, cursor, hasMore, selectIndex ->
                this@WeightActivity.hasMore = hasMore
                // A non-empty page shows the chart and hides the placeholder; an empty one does
                // the reverse and leaves weightList empty.
                if (list.size > 0) {
                    composeView.visibility = View.GONE
                    lineChartRecyclerView.visibility = View.VISIBLE
                    weightList.addAll(list)
                    val config = lineChartRecyclerView.config as LineChartConfig
                    // The bar count follows the first page size, e.g. 5 entries give 5 bars; pages
                    // added by scrolling do not change it.
                    if (config.barCount != list.size) {
                        config.barCount = list.size
                        xAxis?.displayNumbers = list.size
                    }
                    updateYAxisMax()
                    // Deferred until after layout so the child at selectIndex exists; selectIndex
                    // is used as a child index among laid-out views, and if that child is absent
                    // nothing is selected.
                    lineChartRecyclerView.post {
                        val selectedChild: View? = lineChartRecyclerView.getChildAt(selectIndex)
                        if (selectedChild != null) {
                            // The cast relies on each item view carrying its RecyclerBarEntry as
                            // its tag.
                            val entry = selectedChild.tag as RecyclerBarEntry
                            mItemGestureListener.selectedEntry = entry
                            mItemGestureListener.selectedPosition = selectIndex
                            entry.isSelected = true
                            val position =
                                lineChartRecyclerView.getChildAdapterPosition(selectedChild)
                            adapter?.notifyItemChanged(position)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                } else {
                    composeView.visibility = View.VISIBLE
                    lineChartRecyclerView.visibility = View.GONE
                }
                dismissLoading()
            }
            showLoading()
            // A createTimeStamp of 0 or less means no record: weight and change show "--" and the
            // arrow is hidden. Otherwise the arrow shows unless the change is 0, pointing up for a
            // non-negative change, and the change shows its absolute value to one decimal, e.g.
            // -1.24 -> "1.2".
            weightViewModel.saveCompareLastWeight(petId) {
                dismissLoading()
                ivDirection.visibility =
                    if (it.createTimeStamp > 0 && it.compareWithLast != 0f) View.VISIBLE else View.GONE
                ivDirection.setBackgroundResource(if (it.compareWithLast >= 0f) R.drawable.ic_pet_weight_up else R.drawable.ic_pet_weight_down)
                tvWeightToday.text = if (it.createTimeStamp > 0) "%.1f".format(it.weightValue) else "--"
                tvWeightCompare.text =
                    if (it.createTimeStamp > 0) "%.1f".format(Math.abs(it.compareWithLast)) else "--"
                // Today's record shows the today label plus the time of day (the millis are
                // divided by 1000 for formatHourMinute), one from this year shows month and day,
                // older ones use formatTime; with no record the text is left as it was.
                if (it.createTimeStamp > 0) {
                    val time = CalendarDateUtils.fromMillis(it.createTimeStamp)
                    if (CalendarDateUtils.isToday(time)) {
                        tvUpdateTime.text = getString(
                            R.string.today
                        ) + CalendarDateUtils.formatHourMinute(it.createTimeStamp / 1000)
                    } else if (CalendarDateUtils.isSameYear(
                            LocalDate.now(), time
                        )
                    ) {
                        tvUpdateTime.text = CalendarDateUtils.formatMonthDay(time)
                    } else {
                        tvUpdateTime.text = CalendarDateUtils.formatTime(time)
                    }
                }
            }
        }
    }

    /**
     * Picks the status text, colour and suggestion from the growth data and the size model's
     * reference value targetModel. The checks run in order: a weight above targetModel is abnormal
     * (red), then a large fluctuation between the two latest valid entries, then a missing
     * birthday, else the normal text with an empty status.
     */
    private fun updateGrowthStatus(
        dataList: List<GrowthPercentData>,
        targetModel: Int
    ) {
        var hasDataIn4Days = false
        var earliestDataWeight = -1f
        var earliestDataPosition = -1
        var latestDataWeight = -1f
        // From the end, the first valid entry gives earliestDataWeight and the next valid one gives
        // latestDataWeight, setting hasDataIn4Days and stopping the loop; with no valid entry both
        // weights stay -1 and the flag stays false.
        for (i in dataList.indices.reversed()) {
            //有效数据
            if (dataList[i].isValid() && earliestDataWeight == -1f) {
                earliestDataWeight = dataList[i].petWeight
                earliestDataPosition = i
            }
            //对比最近两个数据的值 是否超过1kg
            if (dataList[i].isValid() && earliestDataWeight != -1f && i != earliestDataPosition) {
                latestDataWeight = dataList[i].petWeight
                if (i - earliestDataPosition <= 4) {
                    hasDataIn4Days = true
                    break
                }
            }
        }
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // birthdayStr must be "yyyy-MM-dd"; when it is null or empty the current time is used, giving days
        // near 0 and week 1.
        val time = (if (!pet?.birthdayStr.isNullOrEmpty()) simpleDateFormat.parse(pet!!.birthdayStr).time else System.currentTimeMillis()) / 1000
        val days = CalendarDateUtils.daysBetweenSeconds(
            time,
            System.currentTimeMillis() / 1000
        )
        // Weeks of age, at least 1: 20 days -> 2, and 7 days or fewer -> 1.
        val week = if (days > 7) days / 7 else 1
        // Species word filled into the description and the reference-only text.
        val should = getString(if (pet?.isDog() == true) R.string.dog else R.string.cat)
        val (description, status, colorRes) = when {
            // Checked first, so an overweight pet reads abnormal even when its birthday is
            // missing; with no valid entry the weight stays -1 and this never matches.
            earliestDataWeight > targetModel -> Triple(
                getString(R.string.growth_weight_abnormal_desc),
                getString(R.string.growth_weight_abnormal),
                R.color.primary_red
            )

            // Uses the difference of the two latest weights per week; equal weights give 0 and
            // never count as a fluctuation.
            hasDataIn4Days && Math.abs((earliestDataWeight / week - latestDataWeight / week) / 2) >= 1 ->
                Triple(
                    String.format(getString(R.string.growth_weight_fluctuations_desc), should),
                    getString(R.string.growth_weight_fluctuations),
                    R.color.primary
                )

            // Reached only when neither weight rule matched.
            TextUtils.isEmpty(pet?.birthdayStr) -> Triple(
                getString(R.string.pet_birthday_is_empty), getString(
                    R.string.pls_add_pet_birthday_first
                ), R.color.black_85_transparent
            )

            else -> Triple(
                String.format(getString(R.string.growth_weight_normal), should, should),
                "",
                R.color.primary
            )
        }

        tvDataReference.text = String.format(
            getString(R.string.the_data_is_for_reference_only),
            should
        )
        // An empty status, as in the normal case, hides the status view.
        tvWeightStatus.visibility = if (TextUtils.isEmpty(status)) View.GONE else View.VISIBLE
        tvWeightStatus.setTextColor(ContextCompat.getColor(this, colorRes))
        tvWeightStatus.text = status
        tvWeightSuggest.text = description
    }

    /**
     * Y max is the larger of the data max and the active target, padded by 20%, truncated, rounded
     * down to even (plus 2 when that falls below it), and at least 1. E.g. max 7.3 and no target:
     * 8.76 -> 8 -> 8; target 9 used: 10.8 -> 10 -> 10; max 2.6: 3.12 -> 3 -> 2 -> 4; empty data: 0 -> 1.
     */
    fun updateYAxisMax() {
        val goal =
            if (pet != null && pet!!.weightTargetUsed == true) pet!!.weightTarget else null
        val reference = goal ?: 0.0F
        val rawMax = DrinkStatsUtils.getMaxValue(weightList)
        val target = max(rawMax, reference)
        val padded = (target * 1.2).toInt()
        val even = (padded / 2 * 2).let { if (it < target) it + 2 else it }
        val newMax = max(even.toFloat(), 1.0F)

        // Minimum 0 and two labels are applied again on every call, and the decoration is given
        // the updated axis for its next draw.
        yAxis?.setMaxY(newMax)
        yAxis?.setAxisMinimum(0f)
        yAxis?.setLabelCount(2)
        mItemDecoration.setYAxis(yAxis)
    }

    /**
     * Requests the growth curve for petId and, when it arrives, derives the reference value from
     * the size model and gender, e.g. female model 4 dog -> 32, any male cat -> 8, unknown dog
     * model -> 0. It then updates the status texts and the growth chart with it. Species and
     * gender are read from the current pet at response time.
     */
    private fun loadGrowthPercent(petModel: Int) {
        weightViewModel.loadGrowthCurve(petId) { growthData ->
            val isBoy = pet?.gender == true
            val modelAge = if (pet?.isDog() == true) {
                when (petModel) {
                    1 -> if (isBoy) 8 else 6
                    2 -> if (isBoy) 12 else 10
                    3 -> if (isBoy) 20 else 16
                    4 -> if (isBoy) 40 else 32
                    5 -> if (isBoy) 50 else 40
                    else -> 0
                }
            } else {
                if (isBoy) 8 else 6
            }
            updateGrowthStatus(growthData.dataList, modelAge)
            lineChart.setData(modelAge, growthData.dataList)
        }
    }

    /**
     * chartData stays null until initChart has run, so setup is attempted again here when onCreate
     * was offline; loadData then refreshes history on every start, including the first one after
     * onCreate.
     */
    override fun onStart() {
        super.onStart()
        if (chartData == null) initPetList()
        loadData()
    }
}
