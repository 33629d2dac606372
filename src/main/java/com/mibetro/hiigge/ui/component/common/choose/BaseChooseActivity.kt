/*
 * An abstract activity that shows a searchable list with a side letter index. Subclasses supply
 * the adapter, the loading of data, the search filter and the action taken on a tapped row.
 * onCreate inflates the layout, adds a header row and a section decoration to the adapter, and
 * then wires two inputs. Tapping an index letter scrolls to that section and shows the letter in a
 * large overlay for two seconds. Typing in the search box swaps the adapter between filtered
 * results and the full items list. loadData runs last, after all of this wiring is in place.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.databinding.LayoutChooseListBinding
import com.gyf.immersionbar.ImmersionBar
import com.mibetro.hiigge.intl.R
import extensions.afterTextChanged

abstract class BaseChooseActivity<T>() : BaseProjectActivity() {
    protected lateinit var mBinding: LayoutChooseListBinding
    protected lateinit var headView: ComposeView
    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    );
    private var itemDecoration: ChooseHeadItemDecoration? = null
    /**
     * The full, unfiltered list that the adapter gets back whenever the search text becomes empty.
     */
    protected var items: List<T>? = null
    private lateinit var textView: TextView
    private var initialized: Boolean = true
    /**
     * Read from the intent extra "key_param1" in onCreate and passed to the adapter as its header
     * text; it may be null.
     */
    private var keyParam: String? = null

    /**
     * Builds the centred overlay that shows the chosen index letter. It is added with
     * addContentView, so it sits above the layout set by setContentView, which onCreate calls
     * first.
     */
    private fun addTextView() {
        layoutParams.gravity = Gravity.CENTER
        textView = TextView(this).apply {
            gravity = android.view.Gravity.CENTER
        }
        textView.textSize = 26F
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
        textView.background =
            ContextCompat.getDrawable(this, com.mibetro.hiigge.intl.R.drawable.drawable_choose_tag)
        textView.visibility = View.GONE
        addContentView(textView, layoutParams)
    }

    protected abstract fun getAdapter(): BaseChooseListAdapter<T>
    protected abstract fun loadData()

    protected abstract fun filterItems(name: String): List<T>

    protected abstract fun onItemSelected(position: Int)
    /**
     * The interval equals the total time, so onTick does no work and onFinish hides the overlay
     * 2000 ms after the last start. The letter listener cancels the timer before starting it
     * again, so quick taps keep the overlay up.
     */
    private val hideTimer = object : CountDownTimer(2000, 2000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            textView.visibility = View.GONE
        }
    }

    // Under the Chinese locale the name is converted to pinyin before taking its first letter
    fun firstLetterOf(name: String): Char? {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(name)?.uppercase()?.getOrNull(0)
        } else {
            name.uppercase().getOrNull(0)
        }
    }

    /**
     * Returns false when either name is null. For example, "apple" and "Avocado" both give 'A' and
     * return false, while "apple" and "banana" return true.
     */
    public fun differsByFirstLetter(s1: String?, s2: String?): Boolean {
        return if (s1 != null && s2 != null) {
            firstLetterOf(s1) != firstLetterOf(s2)
        } else {
            false
        }
    }

    /**
     * Every call to getAdapter is configured on its own: the header, the header text, the click
     * listener and the list. These only end up in the RecyclerView together if each call returns
     * the same adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyParam = intent.getStringExtra("key_param1")
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true).init()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            com.mibetro.hiigge.intl.R.layout.layout_choose_list,
            null,
            false
        )

        setContentView(mBinding.root)
        applyStatusBarColor(true, getColor(R.color.white))
        addTextView()
        itemDecoration = ChooseHeadItemDecoration(this, getAdapter())
        mBinding.emptyView.setContent {
            EmptyView(
                modifier = Modifier.padding(top = 145.dp),
                title = getString(com.mibetro.hiigge.intl.R.string.search_emtpy),
                imageRes = com.mibetro.hiigge.intl.R.drawable.ic_empty_list,
            )
        }
        val headerView = LayoutInflater.from(this)
            .inflate(com.mibetro.hiigge.intl.R.layout.layout_choose_header, null, false)
        headView = headerView.findViewById(com.mibetro.hiigge.intl.R.id.composeView)
        // The header takes adapter position 0, so every section position is shifted by one row.
        getAdapter().addHeaderView(headerView)
        getAdapter().headerText = keyParam
        mBinding.recyclerView.adapter = getAdapter()
        itemDecoration?.let { mBinding.recyclerView.addItemDecoration(it) }
        getAdapter().setOnItemClickListener { adapter, view, position -> onItemSelected(position) }
        mBinding.indexView.setOnLetterSelectListener {
            hideTimer.cancel()
            // A letter that is not found yields 0 here
            val position = getAdapter().getSectionPosition(it) + 1
            if (position != 0) {
                mBinding.recyclerView.scrollToPosition(position)
                val mLayoutManager =
                    mBinding.recyclerView.getLayoutManager() as LinearLayoutManager
                // An offset of 0 pins the section's first row to the top of the list.
                // scrollToPosition alone only brings the row into view.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
            textView.visibility = View.VISIBLE
            textView.text = it
            hideTimer.start()
        }
        // Setting empty text fires afterTextChanged, which restores the full list, the index, the
        // header and the section decoration.
        mBinding.clearInputButton.setOnClickListener { mBinding.etSearch.setText("") }
        mBinding.etSearch.afterTextChanged {
            val isEmpty = TextUtils.isEmpty(mBinding.etSearch.text.toString())
            mBinding.clearInputButton.visibility = if (isEmpty) View.GONE else View.VISIBLE

            // The letter index and the header are hidden while a query is active, because the
            // filtered rows are not grouped by section.
            mBinding.indexView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            headView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            if (!isEmpty) {
                // Section headers are left out while filtering. This relies on itemDecoration
                // being set earlier in onCreate, before this listener exists.
                mBinding.recyclerView.removeItemDecoration(itemDecoration!!)
                // The filter gets the raw query text. When it returns nothing, the empty view is
                // shown, placed 145 dp down.
                val filterItem = filterItems(mBinding.etSearch.text.toString())
                mBinding.emptyView.visibility =
                    if (filterItem.isEmpty()) View.VISIBLE else View.GONE
                getAdapter().setList(filterItem)
            } else {
                mBinding.emptyView.visibility = View.GONE
                mBinding.recyclerView.addItemDecoration(itemDecoration!!)
                getAdapter().setList(items)
            }
        }
        // Runs after the adapter and all listeners are attached, so any data it sets already has
        // the decoration and handlers in place.
        loadData()
    }
}
