/*
 * Shows a list of picture URLs from the intent in a horizontal ViewPager2 hosted by a MagicalView.
 * Outside preview-only mode it also shows a growth-album entry with its time, description, pet
 * avatar and page counter, plus actions to download, delete or set the current picture as the pet
 * avatar. `currentPosition` is shared state: the page callback writes it, and every action reads
 * it as an index into both `pictureUrls` and the album's `pictureInfoList`. Tapping a photo either
 * closes the screen (preview-only) or animates the controls in and out. Deletes and avatar changes
 * set `dataChanged`, which turns a back press into `RESULT_OK`.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.secondaryVariantButtonColor
import com.mibetro.hiigge.base.ui.widget.preview.adapter.PicturePreviewAdapter
import com.mibetro.hiigge.base.ui.widget.preview.magical.MagicalView
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.PermissionHelper
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.R as AgentWebR

import app.ext.showToast

import photopreview.OnPhotoClickListener

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.min

/**
 * Acts as the photo click listener for the preview adapter, so taps on a page reach
 * `onPhotoClick`.
 */
class PictureSelectorPreviewActivity : BaseProjectActivity(), OnPhotoClickListener {

    lateinit var viewPageAdapter: PicturePreviewAdapter
    /**
     * This same list instance is handed to the adapter in `setupPager`, and delete removes entries
     * from it before notifying the adapter.
     */
    var pictureUrls: ArrayList<String> = arrayListOf()
        private set
    /**
     * Assigned only outside preview-only mode, so any code that reads it must run in album mode.
     */
    private lateinit var growthAlbum: GrowthAlbum
    lateinit var magicalView: MagicalView
    lateinit var viewPager: ViewPager2
    /**
     * Views faded by `toggleFullScreen`; ConstraintLayouts among them also slide. Only the title
     * bar is registered here.
     */
    private val toggleViews: MutableCollection<View?> = mutableListOf()
    private var previewOnly: Boolean = false
    /**
     * Starts from the "pos" extra and is then kept in sync by the page callback; it indexes both
     * `pictureUrls` and `growthAlbum.pictureInfoList`.
     */
    var currentPosition: Int = 0
    lateinit var titleBar: ConstraintLayout
    lateinit var bottomBar: LinearLayout
    lateinit var ivAvatar: ImageView
    lateinit var tvCurrentPage: TextView
    lateinit var layoutText: ConstraintLayout
    var petId: String = ""
        private set
    private val viewModel: GrowthAlbumViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        setContentView(R.layout.activity_preview)

        hideAppBar()

        findViewById<View>(R.id.iv_close).setOnClickListener(::onCloseClick)

        magicalView = findViewById(R.id.magical)

        titleBar = findViewById(R.id.layout_title)
        bottomBar = findViewById(R.id.layout_bottom)
        ivAvatar = findViewById(R.id.iv_avatar)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        val ivTransparent = findViewById<ImageView>(R.id.iv_transparent)
        tvCurrentPage = findViewById(R.id.tv_current_page)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        layoutText = findViewById(R.id.layout_text)

        // The `!!` throws if the caller omitted the URL list, so this extra is required in both
        // modes.
        pictureUrls = intent.getStringArrayListExtra("key_param1")!!
        previewOnly = intent.getBooleanExtra("key_param2", false)
        // Push the title bar below the status bar
        val titleParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
        titleParams.topMargin = BarUtils.getStatusBarHeight()
        titleBar.layoutParams = titleParams
        // A missing album in album mode closes the screen and returns before any views or the
        // pager are set up.
        if (!previewOnly) {
            val param3 = RouteNavigator.getParcelableCompat(intent.extras, "key_param3", GrowthAlbum::class.java)
            if (param3 == null) {
                finish()
                return
            }
            growthAlbum = param3
        }
        currentPosition = intent.getIntExtra("pos", 0)
        if (!previewOnly) {
            petId = growthAlbum.petId
            tvTime.text = CalendarDateUtils.formatTimeMillis(growthAlbum.createTimeStamp)
            tvDesc.movementMethod = ScrollingMovementMethod()
            tvDesc.text = growthAlbum.momentContent
            // The counter is 1-based, so "pos" 2 with 5 pictures shows "3/5".
            tvCurrentPage.text = "${currentPosition + 1}/${pictureUrls.size}"
            val petAvatarPath = intent.getStringExtra("petAvatarPath")
            // With no avatar path supplied, the pet is loaded locally and a dog or cat placeholder
            // is chosen from `isDog`.
            if (TextUtils.isEmpty(petAvatarPath)) {
                viewModel.fetchLocalPet(petId) {
                    Glide.with(this)
                        .load(if (it.isDog) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar)
                        .transform(CircleCrop())
                        .into(ivAvatar)
                }
            } else {
                Glide.with(this)
                    .load(petAvatarPath)
                    .transform(CircleCrop())
                    .into(ivAvatar)
            }
        }
        // In preview-only mode the title, text and bottom bars are hidden and the window goes
        // fullscreen; on Android P and later content may also extend into the short-edge cutout.
        if (previewOnly) {
            titleBar.visibility = View.GONE
            layoutText.visibility = View.GONE
            bottomBar.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val window = window
                val attributes = window.attributes
                attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // The title bar is still at translationY 0 here, so `toggleFullScreen` takes its hide
            // branch and applies `hideControls`.
            toggleFullScreen()
        }

        // The pager is built in code and placed inside the MagicalView rather than inflated from
        // the layout.
        viewPager = ViewPager2(this)
        magicalView.setMagicalContent(viewPager)

        addToggleViews(titleBar)

        setupPager(pictureUrls)
        magicalView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

        findViewById<View>(R.id.layout_download).setOnClickListener(::onDownloadClick)
        findViewById<LinearLayout>(R.id.layout_set_avatar).setOnClickListener(::onSetAvatarClick)
        findViewById<View>(R.id.layout_delete).setOnClickListener(::onDeleteClick)
        // In preview-only mode the description is never set, so the text section stays hidden.
        layoutText.visibility = if (tvDesc.text.isNotEmpty()) View.VISIBLE else View.GONE
        // `lineCount` is only valid after layout, so it is checked in a one-shot layout listener
        // that removes itself after the first pass; more than 9 lines shows the overlay image.
        tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ivTransparent.visibility = if(tvDesc.lineCount > 9) View.VISIBLE else View.GONE
                tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }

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

    /**
     * Set by a completed delete or by saving a cropped avatar, even before its upload finishes.
     */
    var dataChanged = false

    /**
     * With changes pending the result is `RESULT_OK` so the caller can refresh; otherwise the base
     * class handles back.
     */
    override fun handleBackPressed() {
        if (dataChanged) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * Preview-only taps close the screen; album mode taps show or hide the controls.
     */
    override fun onPhotoClick() {
        if (previewOnly) {
            finish()
        } else {
            toggleFullScreen()
        }
    }

    fun addToggleViews(vararg views: View?) {
        toggleViews.addAll(views)
    }

    /**
     * The callback is registered before the initial jump, so `setCurrentItem` without smooth
     * scrolling lands on `currentPosition` and the label and position stay consistent from the
     * first page.
     */
    private fun setupPager(items: ArrayList<String>) {
        viewPageAdapter = PicturePreviewAdapter(items, this)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPageAdapter.setListener(this)
        viewPager.adapter = viewPageAdapter
        viewPager.setPageTransformer(MarginPageTransformer(SizeUtils.dp2px(3f)))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                tvCurrentPage.text = "${position + 1}/${(items.size)}"
            }
        })
        // Initialize with selected position
        viewPager.setCurrentItem(currentPosition, false)
    }

    private fun onCloseClick(view: View) {
        handleBackPressed()
    }

    /**
     * `getOrNull` turns an out-of-range position into a no-op; the load uses the application
     * context, so it is not tied to this activity's lifecycle.
     */
    private fun onDownloadClick(view: View) {
        pictureUrls.getOrNull(currentPosition)?.also {
            Glide.with(applicationContext).asBitmap().load(it).into(SaveBitmapTarget())
        }
    }

    /**
     * The avatar is set only if storage permission is already granted when requested; otherwise
     * nothing further happens here.
     */
    private fun onSetAvatarClick(v: View) {
        if (PermissionHelper.getInstance().requestStoragePermission(this)) {
            setAvatar()
        }
    }
    /**
     * Opens a confirm dialog whose visibility is driven by `showState`; the confirm action deletes
     * only when `currentPosition` is a valid index into the album pictures.
     */
    private fun onDeleteClick(v: View) {
        val confirmDialog = CustomComposeDialog(this, v)
        val showState: MutableState<Boolean> = mutableStateOf(true)
        val interactionSource = MutableInteractionSource()
        confirmDialog.bindShowState(showState)
        confirmDialog.setContent {
            TipsDialog(
                dialogState = showState,
                title = stringResource(id = R.string.confirm_delete_photo),
                confirmText = stringResource(id = R.string.delete),
                confirmColors = secondaryVariantButtonColor(interactionSource),
                interactionSource = interactionSource,
                confirmListener = {
                    if (growthAlbum.pictureInfoList.isNotEmpty() && currentPosition < growthAlbum.pictureInfoList.size) {
                        // The server delete is keyed by album id and file name; the list changes
                        // below run only in its success callback.
                        viewModel.deletePetPicture(
                            growthAlbum.id,
                            growthAlbum.pictureInfoList[currentPosition].fileName
                        ) {
                            dataChanged = true
                            // Both lists drop the same index, so URL positions keep matching
                            // `pictureInfoList` positions for later deletes and avatar picks.
                            pictureUrls.removeAt(currentPosition)
                            (growthAlbum.pictureInfoList as MutableList).removeAt(currentPosition)
                            viewPageAdapter.notifyItemRemoved(
                                currentPosition
                            )
                            // The label update is posted so the pager handles the removal first;
                            // the next picture now sits at the same position. It is skipped when
                            // the deleted item was the last one.
                            if (currentPosition < growthAlbum.pictureInfoList.size) {
                                viewPager.post {
                                    tvCurrentPage.text = "${currentPosition + 1}/${pictureUrls.size}"
                                }
                            }
                            showState.value = false
                            // Deleting the last remaining picture ends the screen with `RESULT_OK`
                            // instead of leaving an empty pager.
                            if (pictureUrls.size == 0) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }

                }
            )
        }
        confirmDialog.show()
    }

    /**
     * Moves one page forward without animation, and only when a later album picture exists.
     */
    private fun advanceToNext() {
        if (currentPosition + 1 < growthAlbum.pictureInfoList.size) {
            viewPager.setCurrentItem(currentPosition + 1, false)
        }
    }

    /**
     * The picture is loaded from `pictureInfoList[currentPosition].url`, not from `pictureUrls`;
     * `showLoading` is matched by `dismissLoading` on save failure, load failure and upload
     * completion.
     */
    private fun setAvatar() {
        if (growthAlbum.pictureInfoList.isNotEmpty() && currentPosition < growthAlbum.pictureInfoList.size) {
            showLoading()
            Glide.with(this).asBitmap().load(growthAlbum.pictureInfoList[currentPosition].url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Crop a square from the top-left corner of the picture
                    val size = min(resource.width, resource.height)
                    // The square keeps the source bitmap's pixel config.
                    val result = Bitmap.createBitmap(size, size, resource.config)
                    // Only the top-left size×size area is copied, so a 1200×800 picture becomes
                    // 800×800 without distortion.
                    Canvas(result).drawBitmap(
                        resource,
                        Rect(0, 0, size, size),
                        Rect(0, 0, size, size),
                        null
                    )

                    // The crop is written to the album as JPEG; a null file means the save failed,
                    // and the upload is skipped.
                    val cropedFile = ImageUtils.save2Album(result, Bitmap.CompressFormat.JPEG)
                    if (cropedFile != null) {
                        dataChanged = true
                        // The upload callback receives the new avatar URL, which is stored on the
                        // pet record and shown in the round avatar view.
                        viewModel.uploadPetAvatar(cropedFile, petId) {
                            viewModel.updatePetFaceImage(petId, it)
                            Glide.with(this@PictureSelectorPreviewActivity)
                                .load(it)
                                .transform(CircleCrop())
                                .into(ivAvatar)
                            // The toast is launched on the main dispatcher, so the upload
                            // callback's thread does not matter for showing it.
                            lifecycleScope.launch(Dispatchers.Main) {
                                showToast(R.string.set_pet_avatar_success)
                            }
                            dismissLoading()
                        }
                    } else {
                        dismissLoading()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    dismissLoading()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * Blocks a second toggle while one is running; it is cleared in `onAnimationEnd`.
     */
    var animating = false

    private fun toggleFullScreen() {
        if (animating) {
            return
        }
        // `show` is true when the title bar is at rest, so this call hides the controls. With a
        // 120 px bar, the title slides from 0 to -120 and every toggle view fades from alpha 1 to
        // 0.
        val show = titleBar.translationY == 0f
        val animatorSet = AnimatorSet()
        val startTranslation = if (show) 0f else -titleBar.height.toFloat()
        val endTranslation = if (show) -titleBar.height.toFloat() else 0f
        val startAlpha = if (show) 1f else 0f
        val endAlpha = if (show) 0f else 1f
        for (view in toggleViews) {
            // Each `playTogether` call adds its animators to the same set, so all fades and slides
            // run as one 300 ms animation.
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha))
            if (view is ConstraintLayout) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", startTranslation, endTranslation))
            }
        }
        animatorSet.duration = 300
        animatorSet.start()
        animating = true
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Window flags change only after the animation. Hiding adds fullscreen and no-limits
            // layout; showing clears the fullscreen bit with `and inv()` and removes no-limits.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val window = window
                    val attributes = window.attributes
                    if (show) {
                        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        window.attributes = attributes
                        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    } else {
                        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                        window.attributes = attributes
                        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            }
        })
        // Bars, text and background switch at once, while the title bar is still animating.
        if (show) {
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * Re-enables toggle views and shows the bars over a white, fully transparent backdrop.
     */
    private fun showControls() {
        for (view in toggleViews) {
            view?.isEnabled = true
        }
        bottomBar.visibility = View.VISIBLE
        layoutText.visibility = View.VISIBLE
        magicalView.backgroundAlpha = 0f
        magicalView.setBackgroundColor(ContextCompat.getColor(this, AgentWebR.color.white))
    }

    /**
     * Disables toggle views so they ignore taps while faded, and shows the picture on an opaque
     * black backdrop.
     */
    private fun hideControls() {
        for (view in toggleViews) {
            view?.isEnabled = false
        }
        bottomBar.visibility = View.GONE
        layoutText.visibility = View.GONE
        magicalView.backgroundAlpha = 1f
        magicalView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
    }

    /**
     * Saves the loaded bitmap to the album as JPEG; the toast appears only when a file comes back,
     * so a failed save gives no feedback.
     */
    private inner class SaveBitmapTarget : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val file = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG)
            if (file != null) {
                showToast(R.string.picture_selector_perview_dowload_success)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

}
