package com.mibetro.hiigge.ui.component.home.petinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.PetGrowthAlbum

/** The album screen's states as its list reads them: the pet, the signed-in user and the album's first page. */
object GrowthAlbumUiStates {
    fun pet(state: State<DBPet>): DBPet = state.value
    fun user(state: State<DBAccountUserInfo>): DBAccountUserInfo = state.value
    fun albumState(state: State<UiState<PetGrowthAlbum>>): UiState<PetGrowthAlbum> = state.value
}

/** The album page state last loaded. */
fun State<UiState<PetGrowthAlbum>>.currentUiState(): UiState<PetGrowthAlbum> = value

/** The album's page without moments: its text, centred, in [normalColor]. */
@Composable
fun EmptyState(modifier: Modifier, content: String, normalColor: Color) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = content, color = normalColor, fontSize = 15.sp)
    }
}
