/*
 * Shows a full-screen page with a pet's details and album pictures taken from route extras, with a
 * share bar beneath them. onCreate inflates the layout, moves the content below the status bar,
 * wires the close button, then fills two ComposeViews. The first is built from intent extras, and
 * the second hosts ShareBottomView, which is handed that first view and this activity.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import app.petinfo.ShareBottomView
import app.petinfo.SharePetInfoLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import theme.HiiggeTheme

/**
 * Callers open this path with extras key_param1 (a DBPet), key_param2 (a PictureInfo list) and
 * key_param3 (a string).
 */
@Route(path = "/app/home/pet_info/share")
class SharePetInfoActivity : BaseProjectActivity() {
    /**
     * Full-screen mode with transparent bars lets content draw behind the status bar, which is why
     * onCreate adds a top margin.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.transparent)
            .navigationBarAlpha(0f)
            .statusBarAlpha(0f)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootContentView(R.layout.layout_share_pet_info)
        hideTitle()

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val composeView = findViewById<ComposeView>(R.id.composeView)
        val cvShareBottom = findViewById<ComposeView>(R.id.cv_share_bottom)
        val layoutContent = findViewById<LinearLayout>(R.id.layout_content)

        // The cast requires layout_content's parent to be a FrameLayout, or it throws
        // ClassCastException; the margin equals the status bar height.
        val layoutParams = layoutContent.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        layoutContent.layoutParams = layoutParams

        ivClose.setOnClickListener {
            finish()
        }

        composeView.setContent {
            // The third extra is passed to SharePetInfoLayout as arrivalDate.
            val petInfo = RouteNavigator.getParcelableCompat(intent.extras, "key_param1", DBPet::class.java)
            val albums = RouteNavigator.getParcelableArrayListCompat(intent.extras, "key_param2", PictureInfo::class.java)
            val ownerAvatar = intent?.getStringExtra("key_param3")
            HiiggeTheme {
                SharePetInfoLayout(
                    pet = petInfo,
                    list = albums,
                    arrivalDate = ownerAvatar,
                )
            }
        }

        cvShareBottom.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShareBottomView(composeView, this@SharePetInfoActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any loading indicator still showing is dismissed each time the screen resumes.
        dismissLoading()
    }
}
