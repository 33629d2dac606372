package com.mibetro.hiigge.ui.component.home

import com.mibetro.hiigge.data.local.DBPet

/**
 * The Home tab's state: the pets shown as cards and whether a refresh is running or has succeeded.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean? = null,
    val pets: List<DBPet>? = null
)
