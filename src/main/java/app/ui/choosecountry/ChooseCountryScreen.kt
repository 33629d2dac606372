/*
 * Shows a full-screen country picker: a heading, a hint, a scrolling list of countries and a Next
 * button. Countries are copied from a UI state holder into a snapshot list, and each row reads its
 * `select` flag to pick its colours and arrow. A tap marks only that row as selected and rebuilds
 * the list, which enables Next. Next saves the chosen country, opens the next page and then
 * finishes the hosting activity.
 */
package app.ui.choosecountry

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.intl.R
import app.ext.resString
import device.scan.DialogHelper

@Composable
fun ChooseCountryPage() {
    val context = LocalContext.current
    // Starts as `UiState(true)`; the effect below reacts only when this holder's value changes.
    val itemsState = remember { mutableStateOf(UiState<List<Country>>(true)) }
    // Holds the list the UI reads and changes; which country is chosen is kept in each item's
    // `select` flag, not here.
    val itemList = remember { mutableStateListOf<Country>() }

    // region Data
    LaunchedEffect(itemsState.value) {
        // Only a non-null `isSuccess` list replaces the contents; any other state leaves the
        // current rows untouched.
        itemsState.value.isSuccess?.let {
            itemList.clear()
            itemList.addAll(it)
        }
    }

    // endregion

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Head
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = resString(R.string.app_choose_country),
                modifier = Modifier.padding(top = 67.dp, start = 30.dp),
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = MaterialTheme.colorScheme.onSurface
            )

            Text(
                text = resString(R.string.app_choose_country_tips),
                modifier = Modifier.padding(top = 12.dp, start = 30.dp, end = 30.dp),
                style = MaterialTheme.typography.labelMedium,
                color = Color(0xff9e9e9e)
            )

            // list
            LazyColumn(Modifier.fillMaxSize().padding(top = 36.dp)) {
                items(itemList) {
                    CountryItem(it) {
                        // Compares by identity, so only the tapped object is marked even if two
                        // countries are equal; tapping the second of three gives false, true,
                        // false.
                        itemList.forEach { country -> country.select = country === it }
                        // Setting `select` inside items does not change the list itself, so
                        // clearing it and adding the same items back records a change that makes
                        // rows and the button recompose.
                        val snapshot = itemList.toList()
                        itemList.clear()
                        itemList.addAll(snapshot)
                    }
                }
            }
        }


        // Read during composition, so it is rechecked after each rebuild; with nothing tapped yet
        // it is false and Next stays disabled.
        val isSelected = itemList.any { it.select }

        mainButton(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 30.dp)
                .fillMaxWidth(),
            enabled=isSelected,
            text = resString(R.string.next),
            onClick = {
                itemList.firstOrNull { it.select }?.let {
                    // The tap handler leaves at most one item selected, so `firstOrNull` picks
                    // that one country.
                    App.getInstance().saveCountry(it)
                }

                DialogHelper.jump2MainChoicePageShowMallRedHot(context)
                // finish
                (context as BaseProjectActivity).finish()
            }
        )
    }
}

/**
 * The clickable comes after the inner padding, so only the area inside that padding reacts to
 * taps.
 */
@Composable
private fun ItemRow(
    item: Country,
    onClick: () -> Unit,
) {
    Row(Modifier
        .padding(start = 20.dp, top = 12.dp, end = 20.dp)
        .backgroundWithClip(
            if (item.select) {
                // A selected row gets a 10% tint of the primary colour, and other rows use the
                // surface colour.
                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            } else {
                MaterialTheme.colorScheme.surface
            }, RoundedCornerShape(16.dp)
        )
        .padding(horizontal = 24.dp, vertical = 18.dp)
        .clickableWithIndication(showIndication = false, onClick = onClick), verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the name the rest of the width, so a long name is cut to one line
        // with an ellipsis and leaves room for the arrow.
        Text(
            text = item.displayName,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1, style = MaterialTheme.typography.titleSmall,
            color = if(item.select) MaterialTheme.colorScheme.primary else  Color.Black
        )
        // arrow
        if (item.select) {
            // The arrow only marks the selected row, so it has no content description.
            Image(
                painterResource(id = R.drawable.base_ic_list_arrow), contentDescription = null,
                modifier=Modifier,
            )
        }

    }
}

@Composable
fun CountryItem(item: Country, onClick: () -> Unit) {
    // Public entry point that only passes its arguments on to the private row.
    ItemRow(item, onClick)
}
