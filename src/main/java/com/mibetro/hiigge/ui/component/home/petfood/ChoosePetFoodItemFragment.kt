/*
 * Lists the pet foods passed in the fragment arguments under "pet_food" and checks the entry whose
 * skuKey equals the "key_param1" argument. Tapping an entry returns it as the host activity's
 * RESULT_OK result and finishes the activity.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.ListItemCheckBox
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils

class ChoosePetFoodItemFragment : BaseComposeFragment(1) {

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.pet_food_brand)
    }

    @Composable
    override fun SetContent() {

        // remember keeps the list read from the arguments, so recompositions reuse it rather than
        // reading it again.
        val brands = remember {
            RouteNavigator.getParcelableArrayListCompat(
                arguments, "pet_food", PetFood::class.java
            )
        }

        // If the argument is absent, this holds null.
        val currentFoodSkuKey = remember {
            arguments?.getString("key_param1")
        }

        // Nothing to choose from: close the screen
        if (brands.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        LazyColumn {
            // An 8dp gap sits above the first entry and is not part of the brands indexes.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            items(brands.size) { index ->
                val item = brands[index]
                ListItemCheckBox(
                    leftText = item.getDisplayBrand(),
                    subtitle = item.getDisplayName(),
                    checked = item.skuKey == currentFoodSkuKey,
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(horizontal = 24.dp, vertical = 19.dp),
                    ),
                ) {
                    // Hand the chosen food back to the caller
                    activity?.run {
                        // The chosen item goes back under the same "pet_food" key the list arrived
                        // under.
                        val intent = Intent()
                        intent.putExtra("pet_food", item)
                        setResult(Activity.RESULT_OK, intent)
                    }
                    // Finishing after setResult lets the caller receive the result when the
                    // activity closes.
                    activity?.finish()
                }
            }
        }
    }
}
