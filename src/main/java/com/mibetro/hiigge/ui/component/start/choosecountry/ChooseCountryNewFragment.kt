/*
 * Compose variant of the country picker; the fragment only hosts ChooseCountryPage and keeps no
 * state itself.
 */
package com.mibetro.hiigge.ui.component.start.choosecountry

import androidx.compose.runtime.Composable
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import app.ui.choosecountry.ChooseCountryPage

class ChooseCountryNewFragment : BaseComposeFragment() {
    @Composable
    override fun SetContent() {
        ChooseCountryPage()
    }

    companion object {

    }
}
