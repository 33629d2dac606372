/*
 * Renders an about screen as Compose content inside a routed fragment: logo, app name, a version
 * row, website and email rows, and a filing-number link outside the international edition. The
 * configuration is fetched once when the fragment is built and kept in appConfigs, which the
 * website and email rows read. An update flag, worked out once in SetContent, decides the version
 * row's badge, its arrow and what a tap on it does. The screen title comes from getTitleText.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.ext.Badge
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.Image
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.WebViewActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import app.config.AppConfigManager
import device.scan.DialogHelper
import org.koin.android.ext.android.get
import theme.primaryTitleColor
import theme.rowTextColor
import java.net.URI

@Route(group = "app_third", path = "/app_third/about")
class AboutFragment : BaseComposeFragment() {

    /**
     * Resolved through Koin when the fragment is constructed, not on each composition; when it is
     * null the website and email subtitles are empty and the website row ignores taps.
     */
    private val appConfigs: AppConfigs? = get<AppConfigManager>().appConfigs

    /**
     * Compares Build.MANUFACTURER with a fixed name, ignoring case; a null manufacturer gives
     * false.
     */
    private fun isHuawei(): Boolean = "huawei".equals(Build.MANUFACTURER, true)

    @Composable
    override fun SetContent() {
        // The international edition in a non-debug build never shows an update hint. Otherwise the flag comes
        // from the "key_param1" argument, and is null when the fragment has no arguments, so later
        // checks compare with == true.
        val hasUpdate = remember {
            if (AccountUtils.isIntl() && !App.getInstance().isDebugMode) {
                false
            } else {
                // Bundle.getBoolean returns false for a missing key, so the flag is null only when
                // the fragment has no arguments at all.
                arguments?.getBoolean("key_param1")
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo shown at 70dp with 14dp rounded corners.
            Image(
                modifier = Modifier
                    .padding(top = 65.dp, bottom = 15.dp)
                    .size(70.dp)
                    .clip(RoundedCornerShape(14.dp)),
                value = R.drawable.ic_logo
            )

            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier.padding(bottom = 48.dp),
                color = MaterialTheme.colorScheme.primaryTitleColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.W500,
            )

            // Read once and kept across recompositions, so the version text does not change while
            // this content stays composed.
            val versionName = remember {
                AppUtils.getAppVersionName()
            }
            ListItem(
                title = stringResource(id = R.string.version_redesign),
                content = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge, its spacing and the arrow further down appear only when the
                        // flag is exactly true; false and null hide them all.
                        if (hasUpdate == true) {
                            Badge(MaterialTheme.colorScheme.onError, 8.dp)
                            Spacer(modifier = Modifier.width(7.dp))
                        }

                        // With no update shown, the text is sized to its maximum intrinsic width;
                        // with an update it keeps its default sizing next to the badge and arrow.
                        Text(
                            text = versionName,
                            modifier = if (hasUpdate == true) Modifier else Modifier.width(
                                IntrinsicSize.Max
                            ),
                            color = MaterialTheme.colorScheme.rowTextColor,
                            fontSize = 14.sp,
                            textAlign = TextAlign.End
                        )

                        // The trailing arrow signals that the row leads somewhere only in the
                        // update case.
                        if (hasUpdate == true) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(value = R.drawable.base_ic_list_arrow)
                        }
                    }
                },
                style = listItemStyle(
                    leftWeight = 0.7f,
                    borderWidth = 20.dp,
                    radiusType = "top",
                    itemPaddingValues = PaddingValues(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 19.dp)
                ),
                onClick = {
                    if (App.getInstance().isDebugMode || !isHuawei()) {
                        // This branch runs in debug mode or when the manufacturer check fails;
                        // here a tap does something only if an update is flagged.
                        if (hasUpdate == true) {
                            DialogHelper.showUpdateDialog()
                        }
                    } else {
                        // Reached only outside debug mode on the matching manufacturer, and runs
                        // whatever the update flag is, so the row always opens the store details
                        // page on those devices.
                        val uri = Uri.parse("market://details?id=com.mibetro.hiigge")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }

                }
            )

            // Only the host part is kept for display, so a URL with scheme, host and path shows
            // just the host. A string with no scheme has a null host, and the elvis turns that
            // into an empty subtitle.
            val website = remember {
                appConfigs?.webSit?.let { URI(it).host } ?: ""
            }
            ListItem(
                title = stringResource(id = R.string.official_website),
                subtitle = website,
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    if (website.isNotBlank()) {
                        // Taps are ignored while the displayed host is blank, so a configured URL
                        // with no host disables the row.
                        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                            // The WebView receives the full configured URL; the row shows only the host.
                            putExtra("url", appConfigs?.webSit)
                        }
                        startActivity(intent)
                    }
                }
            )
            // Display-only row with no click handler; its "bottom" radius pairs with the "top"
            // radius of the version row to close the grouped card.
            ListItem(
                title = stringResource(id = R.string.official_email),
                subtitle = remember {
                    appConfigs?.email ?: ""
                },
                style = listItemStyle(
                    borderWidth = 20.dp,
                    radiusType = "bottom",
                    itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
                )
            )

            // Takes all remaining column height, pushing the filing text to the bottom of the
            // screen.
            Spacer(Modifier.weight(1f))

            // The filing number is shown only outside the international edition.
            if (!AccountUtils.isIntl()) {
                Text(
                    text = stringResource(R.string.app_filings_no),
                    modifier = Modifier
                        .padding(bottom = 44.dp)
                        .clickableWithIndication {
                            // Any exception from starting the view intent, such as no app that can
                            // handle it, is caught and dropped, so the tap then does nothing.
                            kotlin.runCatching {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn")))
                            }
                        },
                    color = MaterialTheme.colorScheme.rowTextColor,
                    fontSize = 13.sp
                )
            }
        }
    }

    /**
     * Resolved from string resources each time the base class asks for the title.
     */
    override fun getTitleText(): String = StringUtils.getString(R.string.about)
}
