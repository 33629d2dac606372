/*
 * Lets the user pick a city and returns that city's uniqueKey to the caller under the "city" extra
 * with RESULT_OK. loadData asks the view model for cities, sorts them, flags where each letter
 * group starts, fills the Compose header with hot-city chips, and hands the list to
 * ChooseCityListAdapter, which builds its section index from it. A chip click and onItemSelected
 * both set the result and finish the activity. filterItems builds search results from the same
 * loaded items.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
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
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.google.accompanist.flowlayout.FlowRow
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ext.showToast

@Route(path = "/start/guide/city")
class ChooseCityActivity : BaseChooseActivity<CityConfigs.City>() {

    private val viewModel: ListChooseViewModel by viewModel()

    /**
     * Hot cities shown in the header. Each load rebuilds this list from the hot_city string array,
     * so every entry starts with only cn_name set until a familiar city takes its place.
     */
    private var cityList: MutableList<CityConfigs.City> = arrayListOf()
    private val cityAdapter by lazy { ChooseCityListAdapter() }
    override fun getAdapter(): BaseChooseListAdapter<CityConfigs.City> {
        return cityAdapter
    }

    override fun loadData() {
        showLoading()
        // The sort is stable, so cities sharing a first letter keep the view model's order. A null
        // first letter compares as a space, which sorts before any letter, so such cities come
        // first.
        viewModel.loadCities(onResult = { cities ->

            val result = cities.sortedWith(Comparator { c1, c2 ->
                (firstLetterOf(c1.displayName) ?: ' ').compareTo(firstLetterOf(c2.displayName) ?: ' ')
            })
            cityList =
                StringUtils.getStringArray(R.array.hot_city).map { CityConfigs.City().apply { cn_name = it } }
                    .toMutableList()

            items = result.mapIndexed { index, item ->
                // Swap the hot city placeholder for the full entry of a familiar city
                if (item.familiar == 1) {
                    // The labelled run stops the loop at the first placeholder whose cn_name
                    // matches. If hot_city lists a name twice, only its first slot is replaced.
                    run breaking@{
                        cityList.forEachIndexed { hotIndex, city ->
                            if (item.cn_name == city.cn_name) {
                                cityList[hotIndex] = item
                                return@breaking
                            }
                        }
                    }
                }
                // apply changes the city itself and returns it, so items holds the sorted cities
                // with isTitle set. Index 0 always starts a group, and every later city is
                // compared with the one before it in result.
                item.apply {
                    isTitle = if (index == 0) true
                    else differsByFirstLetter(
                        result.getOrNull(index - 1)?.displayName,
                        result.getOrNull(index)?.displayName
                    )
                }
            }

            headView.setContent {
                // This runs after the swap loop, so chips for familiar cities carry their full
                // entries rather than the bare placeholders.
                renderHotCities(cityList)
            }

            cityAdapter.indexCities(items).setList(items)

            dismissLoading()
        }, onError = {
            dismissLoading()
            showToast(R.string.common_error)
        })
    }

    @Composable
    private fun renderHotCities(list: List<CityConfigs.City>) {

        FlowRow(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            list.forEach { city ->
                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 8.dp)
                        .border(0.5.dp, colorResource(R.color.color_d8d8d8), RoundedCornerShape(17.dp))
                        .clickableWithIndication {
                            // A chip returns the same result as a list row, so callers read "city"
                            // the same way whichever path the user took.
                            Intent().apply {
                                putExtra("city", city.uniqueKey)
                                setResult(Activity.RESULT_OK, this)
                                finish()
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = city.cn_name.orEmpty(),
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 7.dp)
                            .align(Alignment.Center),
                        color = colorResource(R.color.black_85_transparent),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test, and in simplified Chinese the pinyin of the
     * name is also tested. An empty query matches every item, and null items gives an empty list.
     */
    override fun filterItems(query: String): MutableList<CityConfigs.City> {
        val sourceList = mutableListOf<CityConfigs.City>()
        val lowerQueryText = query.lowercase()

        items?.forEach {
            if (it.displayName.lowercase().contains(lowerQueryText) ||
                (LocaleUtils.isSimplifiedChinese() && PinyinUtils.toPinyin(it.displayName).lowercase()
                    .contains(lowerQueryText))
            ) {
                sourceList.add(it)
            }
        }
        return sourceList
    }

    override fun onItemSelected(position: Int) {
        Intent().apply {
            // position indexes the adapter's current data, so it must refer to the list that is on
            // screen.
            putExtra("city", cityAdapter.data[position].uniqueKey)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.city)
    }
}
