/*
 * Opens the feed amount introduction page in a web view using a link from the app configuration;
 * if the config, its h5Url group or the link is null, the call does nothing.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.RouteNavigator

object OpenFeedIntroduction : () -> Unit {
    override fun invoke() {
        App.getInstance().appConfigs?.apply {
            h5Url?.apply {
                feedAmountIntroduction?.let { RouteNavigator.openWebView(url = it) }
            }
        }
    }
}
