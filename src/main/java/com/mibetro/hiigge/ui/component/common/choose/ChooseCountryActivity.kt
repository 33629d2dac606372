/*
 * Shows a searchable country list and hands the chosen entry back to the caller. loadData fetches
 * countries on an IO coroutine, sorts them and marks group-start items. It stores them in items
 * and passes them to the adapter on the main thread. filterItems searches that same items list,
 * and onItemSelected returns the tapped adapter entry as an activity result.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/start/guide/country")
class ChooseCountryActivity : BaseChooseActivity<Country>() {

    private val viewModelHolder: ListChooseViewModel by viewModel()
    private val adapterHolder: ChooseCountryListAdapter by lazy { ChooseCountryListAdapter() }

    /**
     * Matching is a case-insensitive substring test on displayName, plus on its pinyin when the
     * locale is Simplified Chinese. An empty query matches every item, and a null items list gives
     * an empty result.
     */
    override fun filterItems(query: String): List<Country> {
        val filterList = mutableListOf<Country>()
        val lowerCaseWord = query.lowercase()
        items?.forEach {
            val name = it.displayName
            if ((it.displayName.lowercase().contains(lowerCaseWord))
                || (LocaleUtils.isSimplifiedChinese() && PinyinUtils.toPinyin(name).lowercase().contains(lowerCaseWord))
            ) {
                filterList.add(it)
            }
        }
        return filterList
    }

    override fun getAdapter(): BaseChooseListAdapter<Country> = adapterHolder

    override fun loadData() {
        showLoading()
        viewModelHolder.launchOnIO {
            val result = viewModelHolder.getCountry()
            if (result.isSuccess) {
                // Sort by first letter, then flag the first item of each letter group as a title
                val countries = result.getOrThrow().sortedBy {
                    // A country whose first letter is null is sorted as a space character.
                    firstLetterOf(it.displayName) ?: ' '
                }
                val displayList: List<Country> = countries.mapIndexed { index, country ->
                    if (index == 0) country.apply { isTitle = true }
                    else {
                        val itemBefore = countries.getOrNull(index - 1)
                        // getOrNull(index) is the current country, so isTitle compares the entry
                        // before it with the entry itself.
                        val itemAfter = countries.getOrNull(index)
                        country.apply {
                            isTitle = differsByFirstLetter(itemBefore?.displayName, itemAfter?.displayName)
                        }
                    }
                }
                // Stored in items so that filterItems searches the same sorted, flagged list the
                // adapter shows.
                items = displayList
                viewModelHolder.launchOnMain { adapterHolder.indexByLetter(items!!).setList(items) }
            } else {
                viewModelHolder.toastOnMain(R.string.common_error)
            }
            // Loading is dismissed on both the success path and the error path.
            viewModelHolder.launchOnMain { dismissLoading() }
        }
    }

    override fun onItemSelected(position: Int) {
        // The tapped Country goes back under the "country" extra with RESULT_OK, and the activity
        // then closes.
        val country = adapterHolder.data[position]
        val resultIntent = Intent().apply {
            putExtra("country", country)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.app_country)
        headView.visibility = View.GONE
    }

}
