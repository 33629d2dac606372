/*
 * Lets the user pick a pet variety during a guide flow, with a search that filters the offered
 * varieties. loadVarieties fetches the varieties for a type through GuideViewModel and stores both
 * the full list and the subset flagged familiar. petVarietyLayout draws the varieties as tappable
 * chips under a search field. Each edit in the field runs filterAnimals over originPetList and
 * passes the result out through backList, and a non-empty searchAnimals list is drawn over the
 * chips. Tapping a chip or a search result writes that animal's uniqueKey into petVariety and then
 * calls next.
 */
package app.pet.gender

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ext.showToast
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.simpleScrollbar
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel
import com.google.accompanist.flowlayout.FlowRow
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable as Observable2
import extensions.afterTextChanged

/**
 * Keeps the input order and any duplicates of the input. A null animals list gives an empty
 * result, the same as no match.
 */
private fun filterAnimals(
    animals: List<PetConfigs.Animal>?,
    query: String
): List<PetConfigs.Animal> {
    val filtered = mutableListOf<PetConfigs.Animal>()
    // Kotlin's lowercase() uses the invariant locale, so "Lab" becomes "lab" and matches
    // "Labrador" whatever the device language is.
    val normalizedQuery = query.lowercase()
    // An empty query would match every name through contains(""), so it returns an empty list
    // instead. Clearing the field therefore hides the result list rather than listing every
    // animal.
    if (query.isEmpty()) {
        return filtered
    }
    animals?.forEach { animal ->
        val name = animal.displayName
        val displayName = name.lowercase()
        // Falls back to matching the pinyin spelling of the name
        if (displayName.contains(normalizedQuery) || (LocaleUtils.isSimplifiedChinese() && PinyinUtils.toPinyin(
                name
            ).lowercase().contains(normalizedQuery))
        ) {
            filtered.add(animal)
        }
    }
    return filtered
}

/**
 * showLoading runs once before the request, and hideLoading runs in both the success and the
 * failure callback. On success the full list goes to setAnimals before the familiar subset goes to
 * setFamiliarAnimals.
 */
fun loadVarieties(
    type: Int,
    guideViewModel: GuideViewModel,
    showLoading: () -> Unit,
    hideLoading: () -> Unit
) {
    showLoading()
    // Made fresh on each call, so familiar entries from an earlier load are not mixed into a new
    // one.
    var familiarList = mutableListOf<PetConfigs.Animal>()
    guideViewModel.requestVarieties(type, {
        hideLoading()
        guideViewModel.setAnimals(it)
        it.forEach { c ->
            if (c.familiar == 1) {
                familiarList.add(c)
            }
        }
        guideViewModel.setFamiliarAnimals(familiarList)
    }, {
        hideLoading()
        showToast(R.string.common_error)
    })
    Observable2.create<List<PetConfigs.Animal>> {

    }.subscribe(Consumer {

    }, Consumer { })
}

/**
 * varietyList feeds the chips and originPetList is the source that searches run against.
 * searchAnimals is the list drawn as results, and backList receives each newly filtered list. The
 * shown code only displays searchAnimals and does not keep the filtered list itself.
 */
@Composable
fun petVarietyLayout(
    varietyList: List<PetConfigs.Animal>,
    originPetList: List<PetConfigs.Animal>,
    petVariety: MutableState<String?>,
    searchAnimals: List<PetConfigs.Animal>?,
    backList: (List<PetConfigs.Animal>?) -> Unit,
    next: () -> Unit
) {
    val scrollState = rememberScrollState()
    val lazyListState = rememberLazyListState()
    val view = LocalView.current
    // Set by the window insets listener below and read in the AndroidView update block to decide
    // whether the search field keeps focus.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    // Keyed on the state object, so the same listener instance survives recompositions. Because of
    // that, DisposableEffect does not unregister and register it again on every frame.
    val insetsListener = remember(isKeyboardVisible) {
        { _: View, insets: WindowInsetsCompat ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            isKeyboardVisible.value = imeVisible
            // Returns the insets as received. The listener only observes whether the IME is
            // visible.
            insets
        }
    }
    DisposableEffect(view, insetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener)
        onDispose {
            // Runs when the composable leaves or when view or listener changes, so no listener
            // that writes to a stale state stays attached to the view.
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The text watcher is installed once in the AndroidView factory. Reading these holders at edit
    // time gives the latest originPetList and backList instead of the values captured on first
    // composition.
    val currentOriginPetList = rememberUpdatedState(originPetList)
    val currentBackList = rememberUpdatedState(backList)

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Text(
                    text = stringResource(R.string.pet_variety),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontWeight = FontWeight(600), fontSize = 30.sp,
                    modifier = Modifier.padding(start = 30.dp, top = 23.dp)
                )
                // The large bottom padding keeps the white card clear of the step indicator row,
                // which sits 82dp above the bottom edge.
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 64.dp, end = 20.dp, bottom = 164.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .backgroundWithClip(Color.White, RoundedCornerShape(30.dp))
                ) {
                    Column {
                        // factory runs once to inflate the search layout and attach the watcher.
                        // update runs again whenever state it reads changes, here
                        // isKeyboardVisible.
                        AndroidView(
                            modifier = Modifier
                                .padding(start = 30.dp, top = 50.dp, end = 30.dp)
                                .height(48.dp),
                            factory = {
                                LayoutInflater.from(it).inflate(R.layout.layout_search, null).also { v ->
                                    val etSearch = v.findViewById<EditText>(R.id.et_search)
                                    val ivClearInput = v.findViewById<ImageView>(R.id.iv_clear_input)
                                    etSearch.afterTextChanged { text ->
                                    ivClearInput?.visibility = if ((text?.length ?: 0) > 0) View.VISIBLE else View.GONE
                                    // Every edit filters the whole current origin list again.
                                    // There is no debounce, so each keystroke reports a new list
                                    // to backList.
                                    currentBackList.value(filterAnimals(currentOriginPetList.value, etSearch.text.toString()))
                                    }
                                }
                            },
                            update = {
                                val etSearch = it.findViewById<EditText>(R.id.et_search)
                                val ivClearInput = it.findViewById<ImageView>(R.id.iv_clear_input)
                                ivClearInput?.setOnClickListener {
                                    // Setting empty text fires afterTextChanged. That hides the
                                    // clear button and reports an empty list, because
                                    // filterAnimals returns nothing for an empty query.
                                    etSearch?.setText("")
                                }
                                if(!isKeyboardVisible.value){
                                    etSearch.clearFocus()
                                }
                            }
                        )
                        // Stacks the result list on top of the chip column, so matches cover the
                        // chips while a search has results.
                        Box {
                            Column {
                                Text(
                                    text = stringResource(R.string.common_variety),
                                    color = colorResource(id = R.color.black_60_transparent),
                                    fontWeight = FontWeight(500), fontSize = 14.sp,
                                    modifier = Modifier.padding(start = 32.dp, top = 28.dp)
                                )
                                FlowRow(
                                    modifier = Modifier
                                        .padding(horizontal = 18.dp, vertical = 8.dp)
                                        .verticalScroll(scrollState)
                                ) {
                                    varietyList.forEach {
                                        // The selected chip gets the primary color with white
                                        // text, and the others get the surface color with
                                        // translucent black text. The comparison is by uniqueKey,
                                        // so at most the chips sharing that key are highlighted.
                                        val contentColor = if (petVariety.value == it.uniqueKey) {
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            MaterialTheme.colorScheme.surface
                                        }
                                        Box(
                                            modifier = Modifier
                                                .background(Color.White)
                                                .padding(
                                                    start = 0.dp,
                                                    top = 12.dp,
                                                    end = 6.dp,
                                                    bottom = 0.dp
                                                )
                                                .backgroundWithClip(
                                                    contentColor,
                                                    RoundedCornerShape(20.dp)
                                                )
                                                .clickableWithIndication(showIndication = false) {
                                                    // Selecting advances at once. No separate confirm
                                                    // step is drawn.
                                                    petVariety.value = it.uniqueKey
                                                    next()
                                                }
                                        ) {
                                            Text(
                                                text = it.displayName,
                                                color = colorResource(
                                                    if (petVariety.value == it.uniqueKey)
                                                        R.color.white else R.color.black_40_transparent
                                                ),
                                                fontSize = 14.sp,
                                                modifier = Modifier.padding(
                                                    12.dp,
                                                    7.dp
                                                ).align(Alignment.Center)
                                            )
                                        }
                                    }
                                }
                            }
                            // 整个列表
                            if (!searchAnimals.isNullOrEmpty()) {
                                // A white background filling the Box hides the chips underneath.
                                // When searchAnimals is null or empty this list is not composed
                                // and the chips show again.
                                LazyColumn(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .simpleScrollbar(
                                            lazyListState,
                                            2.dp,
                                            Orientation.Vertical,
                                            PaddingValues(end = 4.dp),
                                            colorResource(id = R.color.black_40_transparent),
                                            Color.Transparent
                                        )
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    state = lazyListState
                                ) {
                                    searchAnimals.let {
                                        // Builds items by index into searchAnimals, so each click
                                        // handler reads the animal at the same position it
                                        // displays.
                                        items(it.size) { idx ->
                                            Text(
                                                text = it.get(idx).displayName,
                                                color = colorResource(
                                                    id = R.color.black_85_transparent
                                                ),
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(400),
                                                modifier = Modifier
                                                    .padding(
                                                        horizontal = 46.dp,
                                                        vertical = 19.dp
                                                    )
                                                    .fillMaxWidth()
                                                    .clickableWithIndication(showIndication = false) {
                                                        // Same effect as tapping a chip: the key is stored
                                                        // and the flow advances.
                                                        petVariety.value = it.get(idx).uniqueKey
                                                        next()
                                                    }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Step indicator pinned to the bottom-left of the screen, drawn over the Column
            // because both sit in the same Box.
            Row(
                modifier = Modifier
                    .padding(start = 30.dp, bottom = 82.dp)
                    .align(Alignment.BottomStart)
            ) {
                // Draws five segments, and index 0 and 1 use the primary color. Two of five are
                // marked, and the other three are a faded grey.
                repeat(5) { index ->

                    Row {
                        // Sized from the screen width in dp, so on a 360dp-wide screen each
                        // segment is 25.2dp wide and 7.2dp tall. It scales with the device width
                        // rather than being fixed.
                        Box(modifier = Modifier
                            .width((screenWidth * 0.07).toFloat().dp)
                            .height((screenWidth * 0.02).toFloat().dp)
                            .backgroundWithClip(
                                if (index <= 1) MaterialTheme.colorScheme.primary else colorResource(
                                    id = R.color.color_aea9a0
                                ).copy(alpha = 0.2f), RoundedCornerShape(16.dp)
                            )
                        )
                        // Added after every segment, including the last, so the row ends with a
                        // 10dp gap.
                        Spacer(Modifier.width(10.dp))
                    }
                }
            }
        }
    }
}
