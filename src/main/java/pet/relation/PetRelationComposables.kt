/*
 * Builds the Compose UI that lists pets and, in choose mode, lets the user pick which pets are
 * linked to a device. PetAddList lays out a LazyColumn with a hint header, one PetItem per pet,
 * and, only in choose mode, a trailing PetAddItem. Every PetItem gets the same relation list and
 * uses containsPetRelation to show a checked or unchecked box. Selection goes back to the caller
 * as a petId; the caller must pass an updated relation list for the checkbox to change.
 */
package pet.relation

import android.text.TextUtils
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.intl.R
import theme.secondaryTextColor

@Composable
fun PetAddItem(onAddAction: () -> Unit) = ListItem(
    modifier = Modifier.padding(
        vertical = 6.dp
    ).cardBackGround(),
    leadingIconRes = R.drawable.ic_pet_replation_add,
    leadingModifier = Modifier
        .padding(end = 12.dp)
        .size(40.dp),
    title = stringResource(id = R.string.add_pet),
    style = listItemStyle(backgroundColor = MaterialTheme.colorScheme.surfaceVariant),
    onClick = onAddAction
)

@Composable
fun PetAddList(
    modifier: Modifier = Modifier,
    petList: List<DBPet>,
    relation: List<DBPetDeviceRelation>,
    chooseMode: Boolean,
    onAddAction: () -> Unit,
    onItemClick: (petId: String) -> Unit
) = LazyColumn(modifier = modifier){
    // The header text depends only on chooseMode: the choose hint when picking, otherwise the
    // current-relation hint.
    item {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 23.dp, end = 16.dp, bottom = 5.dp),
            text = if (chooseMode) {
                stringResource(id = R.string.hint_choose_pet_device_relation)
            } else {
                stringResource(id = R.string.hint_current_pet_device_relation)
            },
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.secondaryTextColor(),
        )
    }
    // Items are keyed by index, and each pet gets the full relation list so PetItem can work out
    // its own checkbox state.
    items(petList.size) {
        val dbPet = petList[it]
        PetItem(chooseMode, dbPet, relation, onChooseItemAction = onItemClick)
    }
    // The add entry appears only in choose mode, after all pets.
    if (chooseMode) {
        item { PetAddItem(onAddAction) }
    }
}

@Composable
fun PetItem(
    chooseMode: Boolean,
    pet: DBPet,
    relation: List<DBPetDeviceRelation>,
    onChooseItemAction: (String) -> Unit,
) = ListItem(
    title = pet.nickName,
    leadingIconRes = pet.defaultAvatar,
    imageUrl = pet.faceImageUrl,
    modifier = Modifier.padding(
        vertical = 6.dp
    ).cardBackGround(),
    leadingModifier = Modifier
        .padding(end = 12.dp)
        .size(40.dp)
        .backgroundWithClip(
            color = colorResource(id = R.color.empty),
            shape = RoundedCornerShape(20.dp)
        ),
    style = listItemStyle(
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        rightTextStyle = listItemStyle().rightTextStyle.copy(
            color = MaterialTheme.colorScheme.secondaryTextColor(),
            textAlign = TextAlign.Start
        )
    ),
    trailingIconRes = if (chooseMode) {
        // Example: if the relation list holds petId "a", pet "a" shows a checked box and pet "b"
        // an unchecked one; outside choose mode there is no trailing icon.
        if (pet.containsPetRelation(relation)) R.drawable.ic_checkbox_medium_checked
        else R.drawable.ic_checkbox_medium_unchecked
    } else null,
    desc = "ID: ${pet.displayPetId}",
    onClick = {
        if (chooseMode) {
            // Outside choose mode a click does nothing; here the petId is passed up and the caller
            // handles the toggle.
            onChooseItemAction(pet.petId)
        }
    }
)

/**
 * Returns true if any relation's petId matches this pet's petId, and false for an empty list. The
 * loop does not stop at the first match, and TextUtils.equals treats two null ids as equal.
 */
fun DBPet.containsPetRelation(relation: List<DBPetDeviceRelation>): Boolean {
    var b = false
    relation.forEach {
        if (TextUtils.equals(it.petId, petId)) {
            b = true
        }
    }
    return b
}
