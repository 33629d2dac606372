/*
 * Renders a pet's drinking summary as a tappable home-screen card in Compose. DrinkItem collects
 * the summary from HomeViewModel.drinkFlow and turns todayStatus into a colored label. It then
 * stacks a header, an illustration, a count/TDS panel and a bar chart with an overlaid TDS line
 * chart; the panel and charts are inflated Android views updated from Compose state. The TDS parts
 * show only when ScanDeviceHelper finds a type-78 device among the devices related to petId
 * through PetDeviceRelationViewModel. Tapping the card opens the drink detail route when petId is
 * non-empty, and otherwise opens a TipsDialog that leads to adding a pet; isPreview hides the
 * status and all data.
 */
package app.home.weight

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseApplication
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.ui.component.home.barchart.DrinkLineChart
import com.mibetro.hiigge.ui.component.home.barchart.DrinkWaterBarChart
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import device.scan.ScanDeviceHelper
import org.koin.androidx.compose.koinViewModel

/**
 * 宠物饮水 Compose 组件
 */
@Composable
fun DrinkItem(
    model: HomeViewModel,
    activity: FragmentActivity,
    petId: String,
    isPreview: Boolean,
) {
    // collectAsState makes every emission of drinkFlow recompose the card, so the status label and
    // both AndroidView update blocks below see the newest summary.
    val petDrink = model.drinkFlow.collectAsState()
    //提示添加宠物数据
    val showTips = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Starts as "--" and is written only inside the bar chart's update block from lastTDS; the
    // data panel's update block reads it to fill the TDS text.
    val tdsText = remember { mutableStateOf("--") }
    //状态
    val statusRes = petDrink.value.todayStatus.run {
        // A null status or a zero drink count yields an empty label, which later switches the
        // status row to the empty-data text and hides the colored status Text.
        if (this == null || petDrink.value.allDrinkingFrequency == 0) {
            return@run R.color.black_40_transparent to ""
        }
        // Status 4 or lower, including negatives, is normal in grey, 5 to 8 needs attention in
        // orange, and 9 and above is abnormal in red; for example todayStatus 6 with a nonzero
        // count gives color_ffa822 with the need_attention string.
        when (this) {
            in Int.MIN_VALUE..4 -> {
                return@run R.color.black_40_transparent to BaseApplication.getInstance().getString(R.string.normal)
            }
            in 5..8 -> {
                return@run R.color.color_ffa822 to BaseApplication.getInstance().getString(R.string.need_attention)
            }
            else -> {
                return@run R.color.color_EB2F2F to BaseApplication.getInstance().getString(R.string.abnormal)
            }
        }
    }
    // petId is checked when the card is tapped, not when it is composed, so the same card
    // navigates or shows the tip depending on the id it was last given.
    val modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 6.dp)
        .fillMaxWidth()
        .heightIn(min = 162.dp)
        .cardBackGround().clickableWithIndication(onClick = {
            if (!TextUtils.isEmpty(petId)) {
                RouteNavigator.navigate(
                    activity, "/app/home/pet_info/drink", Bundle().apply {
                        // The pet id is the only extra handed to the drink detail screen, under
                        // key_param1.
                        putString("key_param1", petId)
                    })
            } else {
                // This is the same state object passed to TipsDialog below, so setting it shows
                // the dialog.
                showTips.value = true
            }
        })

    // Children are layered in one Box: the header at top-left, the illustration at bottom-left,
    // the data panel offset by a share of screen width, the chart at bottom-right, and the dialog.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 20.dp, top = 20.dp)
        ) {
            Text(
                text = stringResource(id = R.string.drink),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 16.sp,
                fontWeight = FontWeight(500)
            )

            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label says today's status only when a status string exists and this is not a
                // preview; in every other case it shows the empty-data text instead.
                Text(
                    text = stringResource(
                        id = if (statusRes.second != "" && isPreview.not()) {
                            R.string.today_status
                        } else {
                            R.string.common_data_empty
                        }
                    ),
                    color = colorResource(R.color.black_40_transparent),
                    fontSize = 12.sp
                )

                // Uses the same condition as the label above, so the colored status never appears
                // next to the empty-data text.
                if (statusRes.second != "" && isPreview.not()) {
                    Text(
                        text = statusRes.second,
                        color = colorResource(statusRes.first),
                        fontSize = 12.sp
                    )
                }
            }
        }

        Image(
            painter = painterResource(id = R.drawable.ic_drink_status),
            contentDescription = "",
            modifier = Modifier.padding(start = 27.dp).align(Alignment.BottomStart)
        )

        // The relation flow is collected with an empty initial list, so until the first emission
        // no type-78 device is found and the TDS views stay hidden.
        val petRelationModel: PetDeviceRelationViewModel = koinViewModel()
        val deviceList = petRelationModel.getRelationsByPetId(petId)
            .collectAsStateWithLifecycle(initialValue = listOf())
        // Keyed on the list value so the device scan reruns only when the relations change; a null
        // list is treated as empty.
        val type78Exists = remember(deviceList.value) {
            ScanDeviceHelper.hasType78Device(deviceList.value ?: listOf())
        }

        // Start padding is 45% of the screen width and the panel is 56% wide; for a 400dp screen
        // that is 180dp padding and a 224dp panel.
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                start = (0.45 * screenWidthDp).dp,
                top = 29.dp,
                end = 20.dp
            ), contentAlignment = Alignment.TopStart
        ) {
            //数据
            if (petDrink.value.allDrinkingFrequency > 0 && isPreview.not()) {
                // factory inflates the layout once; update sets the drink count and toggles the
                // TDS views whenever the state it reads changes, and only runs while the count is
                // positive and not a preview.
                AndroidView(
                    modifier = Modifier
                        .width((screenWidthDp * 0.56).dp)
                        .height(84.dp),
                    factory = { LayoutInflater.from(it).inflate(R.layout.layout_drink_data, null) },
                    update = { dataView ->
                        dataView.findViewById<TextView>(R.id.tv_drink_time).text =
                            petDrink.value.allDrinkingFrequency.toString()
                        val tds = dataView.findViewById<TextView>(R.id.tv_drink_tds)
                        val tdsUnit = dataView.findViewById<TextView>(R.id.tv_drink_tds_unit)
                        val line = dataView.findViewById<TextView>(R.id.line)
                        if (type78Exists) {
                            // tdsText already holds the formatted value from the chart's update
                            // block, or "--" if that block has not run or lastTDS is null.
                            tds.text = tdsText.value
                            tdsUnit.visibility = View.VISIBLE
                            line.visibility = View.VISIBLE
                            tds.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the count text in the same place
                            // whether or not TDS is shown.
                            tdsUnit.visibility = View.INVISIBLE
                            line.visibility = View.INVISIBLE
                            tds.visibility = View.INVISIBLE
                        }
                    })
            }
        }

        // Aligned to the bottom end of the card, so the chart or the empty image sits opposite the
        // illustration.
        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            // The chart needs at least one entry; a null or empty dataList shows the empty-status
            // image instead.
            if ((petDrink.value.dataList?.size ?: 0) > 0 && isPreview.not()) {
                AndroidView(
                    modifier = Modifier
                        .width(218.dp)
                        .height(84.dp),
                    factory = { LayoutInflater.from(it).inflate(R.layout.layout_drink_water_bar_chart, null) },
                    update = { chartView ->

                        var maxDuration = 0
                        var maxTdsVal = 0
                        val labels = ArrayList<String>()
                        val barValues: MutableList<BarEntry> = ArrayList()
                        val lineValues: MutableList<Entry> = ArrayList()
                        val them: List<PetDrink> = petDrink.value.dataList ?: emptyList()

                        for ((index, data) in them.withIndex()) {
                            // Each entry's index is its x position; bars use drinkingDuration and
                            // the line uses getTds() at the same x.
                            barValues.add(BarEntry(index.toFloat(), data.drinkingDuration.toFloat()))
                            lineValues.add(Entry(index.toFloat(), data.getTds().toFloat()))
                            labels.add("$index")
                            // A missing tdsValue counts as -1 so it cannot raise the maximum above
                            // the entry's duration.
                            val tdsVal = data.tdsValue ?: -1
                            val maxVal=Math.max(data.drinkingDuration,tdsVal)
                            // maxTdsVal tracks the larger of duration and TDS over all entries.
                            // The axis ceilings below scale each maximum by 1.2, cut to an even
                            // integer and floor it at 10: a maximum of 23 gives 27.6, then 27,
                            // then 26, while a maximum of 5 gives 10.
                            maxTdsVal = Math.max(maxVal,maxTdsVal)
                            maxDuration = Math.max(data.drinkingDuration, maxDuration)
                        }

                        tdsText.value = petDrink.value.lastTDS?.toString() ?: "--"
                        // 坐标轴最大值：放大1.2倍后取偶数，最小为10
                        val tdsMax = Math.max((maxTdsVal * 1.2).toInt() / 2 * 2, 10)
                        val stepMax = Math.max((maxDuration * 1.2).toInt() / 2 * 2, 10)

                        // 不足8条时补齐到8条
                        if (labels.size in 1..7) {
                            // One to seven entries are padded to eight x positions with
                            // zero-height bars and line points at -1; for example three entries
                            // add indices 3 to 7. Eight or more entries are left as they are.
                            for (i in labels.size until 8) {
                                labels.add("$i")
                                barValues.add(BarEntry(i.toFloat(), 0f))
                                lineValues.add(Entry(i.toFloat(), (-1).toFloat()))
                            }
                        }

                        val barChart = chartView.findViewById<DrinkWaterBarChart>(R.id.barChart)
                        val barDataSet = BarDataSet(barValues, "")
                        val dataSets = ArrayList<IBarDataSet>()
                        barDataSet.setColor(ContextCompat.getColor(chartView.context, R.color.primary_blue))
                        dataSets.add(barDataSet)
                        barChart.setChartData(dataSets, labels, stepMax)
                        barChart.invalidate()
                        barChart.visibility = View.VISIBLE

                        val lineDataSet = LineDataSet(lineValues, "").apply {
                            // The fill drawable shows the TDS shape while the stroke uses the
                            // translucent color, so only the filled area stands out.
                            setDrawFilled(true)
                            setDrawCircles(false)
                            setColor(ContextCompat.getColor(chartView.context, R.color.translucent))
                            setLabel("")
                            setForm(Legend.LegendForm.NONE)
                            setFillDrawable(
                                ContextCompat.getDrawable(
                                    chartView.context,
                                    R.drawable.drawable_drink_line
                                )
                            )
                        }
                        val lineChart =
                            chartView.findViewById<DrinkLineChart>(R.id.lineChart)
                        if (type78Exists) {
                            // The line chart is configured and given data only when a type-78
                            // device exists, and every update sets it up again.
                            val lineData = LineData(lineDataSet)
                            lineData.setDrawValues(false)
                            lineChart.axisRight.isEnabled = false
                            lineChart.axisRight.setDrawGridLines(false)
                            lineChart.axisRight.setDrawAxisLine(false)
                            lineChart.axisRight.setDrawLabels(false)

                            lineChart.axisLeft.isEnabled = false
                            // The axis runs from 0 to tdsMax, so the padded points at -1 fall
                            // below the visible range.
                            lineChart.axisLeft.axisMaximum = tdsMax.toFloat()
                            lineChart.axisLeft.axisMinimum = 0f
                            lineChart.axisLeft.setDrawGridLines(false)
                            lineChart.axisLeft.setDrawAxisLine(false)
                            lineChart.axisLeft.setDrawLabels(false)

                            lineChart.legend.isEnabled = false
                            lineChart.description.isEnabled = false
                            lineChart.setDrawBorders(false)
                            // Touch, scaling and dragging are all turned off, so the line chart
                            // overlay does not respond to gestures.
                            lineChart.setTouchEnabled(false)
                            lineChart.setScaleEnabled(false)
                            lineChart.isDragEnabled = false
                            val xAxis = lineChart.xAxis
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                            xAxis.setDrawAxisLine(false)
                            // Labels are drawn in the translucent color, so the x axis keeps its
                            // layout without visible text.
                            xAxis.textColor =
                                ContextCompat.getColor(chartView.context, R.color.translucent)
                            xAxis.setCenterAxisLabels(true)
                            xAxis.setDrawGridLines(false)
                            lineChart.data = lineData
                            lineChart.invalidate()
                            lineChart.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the bar chart's position unchanged when there is no
                            // type-78 device.
                            lineChart.visibility = View.INVISIBLE
                        }
                    })
            } else {
                //没数据
                Image(
                    painter = painterResource(id = R.drawable.ic_pet_drink_empty_status),
                    contentDescription = ""
                )
            }
        }

        //请先添加宠物
        TipsDialog(
            dialogState = showTips,
            confirmText = stringResource(id = R.string.add),
            content = stringResource(id = R.string.pls_add_pet_first_for_data),
            cancelListener = { showTips.value = false },
            confirmListener = {
                showTips.value = false
                RouteNavigator.navigateWithOptions(activity, "/app/home/pet_info/addpet", Bundle().apply {
                    // The dialog is closed before navigating, and the add-pet route gets two
                    // boolean extras and FLAG_ACTIVITY_NEW_TASK.
                    putBoolean("key_param2", true)
                    putBoolean("key_param3", true)
                }, flags = Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}
