/*
 * Lets the user pick a pet food brand from a list fetched in the background, then a food from that
 * brand, and returns the chosen PetFood to the caller under "pet_food". loadData sorts the brands
 * by first letter, marks section titles, builds the adapter's letter index and then fills the list
 * and the Compose header on the main thread. Choosing a brand opens the food item screen through
 * resultLauncher, whose result is forwarded and ends this activity. The header also offers an
 * "other brand" entry that opens a separate screen and returns its food the same way.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFood
import theme.HiiggeTheme
import com.mibetro.hiigge.base.ui.theme.NoIndication
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseActivity
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseListAdapter
import com.mibetro.hiigge.ui.component.home.adapter.ChoosePetBrandAdapter
import com.blankj.utilcode.util.ActivityUtils
import app.ext.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/app/pet/choose_food_brand")
class ChoosePetFoodActivity : BaseChooseActivity<PetBrand>() {

    private val viewModel: PetFoodViewModel by viewModel()

    private var paramType = 1

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the "key_param1" extra, so it becomes -1 when the caller did not pass one,
        // replacing the initial 1.
        paramType = intent.getIntExtra("key_param1", -1)
        setTitle(R.string.pet_food_brand)
        // Registered in onCreate because the Activity Result API needs launchers registered before
        // the activity is started; it receives the food chosen in the item screen opened by
        // onItemSelected.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (Activity.RESULT_OK == it.resultCode && it.data != null) {
                val food = RouteNavigator.getParcelableCompat(
                    it.data?.extras,
                    "pet_food",
                    PetFood::class.java
                )
                // With no PetFood under "pet_food" this activity stays open, so the user can pick
                // another brand.
                if (food != null) {
                    val intent = Intent().apply {
                        putExtra("pet_food", food)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        // Loading is shown here and dismissed on both the success and failure paths below, each
        // switched back to the main thread.
        showLoading()
        viewModel.launchOnIO(
            block = {
                viewModel.fetchBrands()
                    .onSuccess {
                        // The comparator compares single chars, and a name whose first letter is
                        // null falls back to ' ', which sorts before letters; first letters 'B',
                        // null, 'A' give the order ' ', 'A', 'B'. sortedWith is stable, so brands
                        // with the same letter keep their fetched order.
                        val sortedList = it.sortedWith { o1, o2 ->
                            val itemFirstLetter = firstLetterOf(o1.getDisplayName()) ?: ' '
                            val contactFirstLetter = firstLetterOf(o2.getDisplayName()) ?: ' '
                            itemFirstLetter compareTo contactFirstLetter
                        }
                        items = sortedList
                        // Section titles and the adapter use the sorted brands
                        sortedList.forEachIndexed { index, item ->
                            if (index == 0) {
                                item.isTitle = true
                                return@forEachIndexed
                            }
                            // Each later brand is a title when differsByFirstLetter reports a
                            // change from the previous name. getOrNull(index) is the current item,
                            // so only getOrNull(index - 1) could ever be out of range, and index 0
                            // is handled above.
                            item.isTitle = differsByFirstLetter(sortedList.getOrNull(index - 1)?.getDisplayName(),
                                sortedList.getOrNull(index)?.getDisplayName())
                        }
                        // Built on the IO thread from the same sorted list before the adapter
                        // receives it on the main thread.
                        brandAdapter.buildLetterIndex(sortedList)
                        viewModel.launchOnMain(
                            block = {
                                headView.setContent {
                                    // The header is composed only after a successful fetch, so a
                                    // failed load leaves it empty.
                                    TitleLayout()
                                }
                                brandAdapter.setList(sortedList)
                                dismissLoading()
                            }
                        )
                    }
                    .onFailure {
                        viewModel.launchOnMain(
                            block = {
                                dismissLoading()
                                showToast(R.string.common_error)
                            }
                        )
                    }
            }
        )
    }

    @Composable
    private fun TitleLayout() {
        HiiggeTheme {
            // A separate launcher for the other-food screen. Unlike resultLauncher, it reads the
            // food under "key_param1" and re-wraps it under "pet_food", even when that lookup
            // returns null.
            val launcher = rememberLauncherForActivityResult(
                contract =
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (RESULT_OK == it.resultCode && it.data != null) {
                    val food = RouteNavigator.getParcelableCompat(
                        it.data?.extras,
                        "key_param1",
                        PetFood::class.java
                    )
                    val intent = Intent().apply {
                        putExtra("pet_food", food)
                    }
                    // The result is delivered by whichever activity is currently on top
                    ActivityUtils.getTopActivity().apply {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            // Read once and kept across recompositions; it is the preset food passed in under
            // "key_param2" and may be null.
            val pet = remember {
                RouteNavigator.getParcelableCompat(
                    intent.extras,
                    "key_param2",
                    PetFood::class.java
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // NoIndication replaces the default click feedback for this list item only.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication,
                ) {
                    ListItem(
                        title = stringResource(id = R.string.other_food_brand),
                        desc = stringResource(id = R.string.input_other_brand_hint),
                        style = listItemStyle(
                            itemPaddingValues = PaddingValues(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 14.dp)
                        ),
                        trailingIconRes = R.drawable.base_ic_list_arrow,
                        onClick = {
                            val bundle = Bundle().apply {
                                // The preset food from "key_param2" is passed on when it is another
                                // brand's, so the other-food screen can start from it; else a new
                                // other-brand food.
                                putParcelable("key_param1", pet?.takeIf { it.brandKey == PetFood.OTHER_BRAND }
                                    ?: PetFood.getOtherPetFood(0f, 0f, 0f, 0f, 0f))
                            }
                            val intent =
                                RouteNavigator.buildIntent(
                                    this@ChoosePetFoodActivity,
                                    "/app/pet/other_food",
                                    bundle = bundle
                                )
                            launcher.launch(intent)
                        },
                    )
                }
                // A 0.5dp tall filled Spacer serves as a divider between the other-brand entry and
                // the brand list.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.auxiliary_neutral_eee),
                        )
                )
            }
        }
    }

    /**
     * Lazy, so the same adapter instance is shared by getAdapter, loadData and onItemSelected.
     */
    private val brandAdapter by lazy {
        ChoosePetBrandAdapter()
    }

    override fun getAdapter(): BaseChooseListAdapter<PetBrand> {
        return brandAdapter
    }

    /**
     * Matching is a case-insensitive substring test on the display name, plus its Pinyin when the
     * locale is simplified Chinese. An empty query matches every brand, and a null items list
     * yields an empty result.
     */
    override fun filterItems(query: String): List<PetBrand> {
        val filteredList = arrayListOf<PetBrand>()
        val q = query.lowercase()
        items?.forEach {
            if (it.getDisplayName().lowercase().contains(q) ||
                (LocaleUtils.isSimplifiedChinese() && PinyinUtils.toPinyin(it.getDisplayName()).lowercase().contains(q))
            ) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    override fun onItemSelected(position: Int) {
        // The position indexes the adapter's current data, which is the list it was last given
        // rather than necessarily items.
        val brand = brandAdapter.data[position]
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "pet_food",
                ArrayList<PetFood>().apply {
                    // The brand's foods are copied into a new ArrayList because
                    // putParcelableArrayList takes an ArrayList.
                    addAll(brand.foods)
                })
        }
        val intent =
            RouteNavigator.buildIntent(
                this,
                className = ChoosePetFoodItemFragment::class.java.name,
                bundle = bundle
            )
        // Launched through the launcher registered in onCreate; its result finishes this activity
        // with the chosen food.
        resultLauncher?.launch(intent)
    }
}
