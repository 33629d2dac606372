/*
 * Lets the user gather up to six images and a caption, then uploads them as a growth-album entry
 * for the pet id passed in the intent. Image paths come from the intent, the media picker or the
 * camera. Each one is stored both in imagePaths and in the adapter's own images list, and the two
 * must stay in the same order: the upload reads imagePaths while the grid shows the adapter list.
 * Each change to the image count calls setPageLoading with whether any image exists, and the
 * Compose save button reads pageLoadState to style itself and to decide whether a tap uploads. An
 * ItemTouchHelper reorders both lists during long-press drags and scales the dragged cell.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.mainButtonColor
import com.mibetro.hiigge.base.ui.widget.preview.adapter.GridImageAdapter
import com.mibetro.hiigge.base.ui.widget.preview.config.FullyGridLayoutManager
import com.mibetro.hiigge.base.utils.IntentUtils
import com.mibetro.hiigge.base.utils.PermissionHelper
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils

import device.scan.PaintUtils
import device.scan.PopupHelper

import app.ext.showToast

import theme.AppTheme

import extensions.afterTextChanged

import androidx.activity.result.PickVisualMediaRequest
import android.net.Uri
import java.io.File
import java.util.Collections

class PublishPictureActivity : BaseProjectActivity() {

    /**
     * Resolved on first access through ViewModelInitializer; NONE skips locking, so this must only
     * be read from the main thread.
     */
    private val viewModel: GrowthAlbumViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, null, null, null)
    )

    lateinit var etInput: EditText

    /**
     * Ordered absolute file paths that will be uploaded, index-aligned with mAdapter.images, so
     * every add and move here touches both lists.
     */
    private val imagePaths = ArrayList<String>()

    lateinit var mAdapter: GridImageAdapter

    /**
     * Launcher for picking several images; it and the camera launcher below are registered in
     * onCreate and later dereferenced with !! in launchImagePicker, so that function may only run
     * after onCreate.
     */
    private var pickImagesLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private var pickImageLauncher: ActivityResultLauncher<Uri>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the status bar is then painted white and the
        // base class's status bar view hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.WHITE

        setContentView(R.layout.layout_publish_picture)
        hideTitle()
        statusBarView.visibility = View.GONE
        etInput = findViewById(R.id.et_input)
        val tvLimit = findViewById<TextView>(R.id.tv_limit)
        val cvSave = findViewById<ComposeView>(R.id.cv_save)

        findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
            hideKeyboard()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            handleBackPressed()
        }

        //1 recycler view
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Three-column vertical grid.
        val layoutManager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        mAdapter = GridImageAdapter(this)
        // Initial paths are optional; a missing list leaves the grid empty, and a missing pet id
        // becomes an empty string that is still sent to the upload.
        val paths = intent.getStringArrayListExtra("key_param1")
        val petId = intent.getStringExtra("key_param2") ?: ""
        paths?.let(imagePaths::addAll)
        // Passing true when at least one image came in lets the save button start out enabled.
        viewModel.setPageLoading(imagePaths.size > 0)
        mAdapter.addImages(imagePaths)

        recyclerView.adapter = mAdapter

        // Long press starts a drag for any cell except view type 1, which is also left out of
        // selection, dropping and the scale animation below.
        mAdapter.setLongClickListener { holder, _, _ ->
            if (holder.itemViewType != 1) {
                itemTouchHelper.startDrag(holder) //开启拖拽
            }
        }
        // The picker is asked for up to 6 items, and the labelled run block stops the loop as soon
        // as the count reaches 6. For example, with 4 images already present and 3 picked, two are
        // added and the third is skipped. Files that cannot be resolved or do not exist are
        // dropped silently.
        pickImagesLauncher = IntentUtils.registerPickMediaLauncher(this, false, 6) { uris ->
            run loop@{
                uris.forEachIndexed { _, uri ->
                    val file = UriUtils.uri2File(uri)
                    if (file != null && file.exists()) {
                        imagePaths.add(file.absolutePath)
                        mAdapter.images.add(file.absolutePath)
                    }
                    if (imagePaths.size == 6) {
                        return@loop
                    }
                }
            }
            // One full refresh after the loop, since several items may have been appended.
            mAdapter.notifyDataSetChanged()
            viewModel.setPageLoading(imagePaths.size > 0)
        }

        // The camera returns a Uri, which is converted to a file and appended through addImage.
        pickImageLauncher = IntentUtils.registerTakePictureLauncher(this) {
            addImage(UriUtils.uri2File(it))
        }

        cvSave.setContent {
            AppTheme {
                val pageState by viewModel.pageLoadState.collectAsState()
                val albumState by viewModel.growthAlbumStateFlow.collectAsState()
                if (albumState.isLoading) {
                    LoadingDialog(title = stringResource(id = R.string.saving))
                }
                // isSuccess is nullable; null counts as disabled.
                val enable = pageState.isSuccess ?: false
                val interactionSource = remember { MutableInteractionSource() }
                // The button is always clickable and only its colours switch to the disabled
                // palette, so a tap while it looks disabled still reaches onClick and can show the
                // add-image hint.
                mainButton(
                    enabled = true,
                    interactionSource = interactionSource,
                    colors = mainButtonColor(interactionSource).let {
                        it.copy(
                            containerColor = if (enable) it.containerColor else it.disabledContainerColor,
                            contentColor = if (enable) it.contentColor else it.disabledContentColor
                        )
                    },
                    text = stringResource(id = R.string.common_save),
                    onClick = {
                        if (enable) {
                            // Paths become File objects in their current drag order, so the upload
                            // keeps the order the user arranged.
                            val files = imagePaths.map {
                                File(it)
                            }
                            // The completion lambda sets RESULT_OK and closes the screen; while
                            // the album state reports loading, the saving dialog above is shown.
                            viewModel.uploadGrowthAlbum(petId, files, etInput.text.toString()
                            ) {
                                // RESULT_OK is only set after the upload
                                // callback runs.
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else if (imagePaths.size == 0) {
                            // A tap while disabled only shows this hint when no image has been
                            // added; otherwise it does nothing.
                            showToast(R.string.publis_add_image_first)
                        }
                    })
            }
        }

        // Caps the caption at 600 characters, so a length of 600 in the listener below means the
        // limit has been hit.
        etInput.filters = arrayOf(InputFilter.LengthFilter(600))
        etInput.afterTextChanged {
            // Rebuilds the counter text on every change; at exactly 600 the digits of the count,
            // "600", are highlighted in primary_red inside the formatted text.
            val inputStr = StringUtils.getString(R.string.text_limit, etInput.text.length)
            val span: CharSequence =
                if (etInput.text.length == 600)
                    PaintUtils.getHighlightText(
                        this, R.color.primary_red, inputStr, *arrayOf(etInput.text.length.toString())
                    )
                else
                    inputStr
            tvLimit.text = span
        }
        mAdapter.setImageActionListener(object : GridImageAdapter.OnImageActionListener {
            override fun onAddClick() {
                // The picker choice dialog only opens when requestStoragePermission returns true.
                if (PermissionHelper.getInstance().requestStoragePermission(this@PublishPictureActivity)) {
                    launchImagePicker()
                }
            }

            // Only imagePaths is changed here; the page flag is recomputed, so deleting the last
            // image disables saving.
            override fun onDeleteClick(position: Int) {
                imagePaths.removeAt(position)
                viewModel.setPageLoading(imagePaths.size > 0)
            }

            override fun onItemClick(v: View?, position: Int) {
                val intent = Intent(
                    this@PublishPictureActivity,
                    PictureSelectorPreviewActivity::class.java
                )
                intent.putExtra("key_param2", true)
                intent.putExtra("petAvatarPath", "")
                // Previews just the tapped image, passed as a one-element list.
                intent.putStringArrayListExtra("key_param1", arrayListOf(imagePaths[position]))
                startActivity(intent)
            }
        })

        // startDrag in the long-press listener only acts once the helper is attached here.
        itemTouchHelper.attachToRecyclerView(recyclerView)

    }

    /**
     * Any typed text or added image brings up a confirm dialog, and the screen is left only
     * through its positive button; with nothing entered the screen closes straight away.
     */
    override fun handleBackPressed() {
        if (etInput.text.isNotEmpty() || imagePaths.size > 0) {
            val dialog = MessageDialog(this)
            dialog.setMessage(getString(R.string.publish_content_cancel_alarm))
            dialog.setNegativeButton(getString(R.string.cancel), null)
            dialog.setPositiveButton(getString(R.string.confirm)) {
                super.handleBackPressed()
            }
            dialog.show()
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * Called when the root layout is tapped; hides the soft keyboard only when some view holds
     * focus.
     */
    private fun hideKeyboard() {
        val currentFocus = this.currentFocus
        if (currentFocus != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    /**
     * Handshake between the grow and shrink animations. The grow in onChildDraw runs only while
     * isDragAnimationReady is true, and when it ends it sets isClearAnimationReady. The shrink in
     * clearView runs only while isClearAnimationReady is true, and when it ends it sets
     * isDragAnimationReady again. This stops onChildDraw, which runs on every frame of a drag,
     * from restarting the grow.
     */
    private var isDragAnimationReady = true
    private var isClearAnimationReady = false
    /**
     * Built during construction, before onCreate, but its callbacks only touch mAdapter when they
     * run, after onCreate has assigned it.
     */
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Dims the picked cell; super is only reached for a non-null holder whose view type is
            // not 1.
            override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                if (holder != null && holder.itemViewType != 1) {
                    holder.itemView.alpha = 0.7f
                    super.onSelectedChanged(holder, actionState)
                }
            }

            // getMovementFlags enables no swipe directions, so this stays empty.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            //是否可以拖拽
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            //拖动手松开的时候回到正常的状态
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                if (viewHolder.itemViewType != 1) {
                    // Undoes the 0.7 alpha set in onSelectedChanged.
                    viewHolder.itemView.alpha = 1f
                    if (isClearAnimationReady) {
                        isClearAnimationReady = false
                        val animatorSet = AnimatorSet()
                        // Shrinks the cell from 1.1x back to normal size over 50 ms.
                        val animator1 = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f)
                        val animator2 = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f)
                        animatorSet.playTogether(animator1, animator2)
                        animatorSet.interpolator = LinearInterpolator()
                        animatorSet.duration = 50
                        animatorSet.start()
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isDragAnimationReady = true
                            }
                        })
                    }
                    super.clearView(recyclerView, viewHolder)
                    // Rebinds the dropped cell at its final position.
                    mAdapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                }
            }

            override fun getAnimationDuration(
                recyclerView: RecyclerView,
                animationType: Int,
                animateDx: Float,
                animateDy: Float
            ): Long {
                // Only delegates, so the default durations apply.
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
            }

            //可向上下左右拖动，拖动中的条目半透明
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {

                // Fading the item happens in onSelectedChanged, once the item is actually
                // selected.
                val dragFlags =
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                // Drag in all four directions, with swipe flags set to 0.
                return makeMovementFlags(dragFlags, 0)
            }

            //绘制拖动中的条目，开始拖动时放大
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Type 1 cells also skip super, so they are never drawn offset.
                if (viewHolder.itemViewType != 1) {
                    if (isDragAnimationReady) {
                        isDragAnimationReady = false
                        val animatorSet = AnimatorSet()
                        // Grows the cell to 1.1x over 50 ms on the first frame drawn for this
                        // drag.
                        val animator1 = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f)
                        val animator2 = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f)
                        animatorSet.playTogether(animator1, animator2)
                        animatorSet.duration = 50
                        animatorSet.interpolator = LinearInterpolator()
                        animatorSet.start()
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isClearAnimationReady = true
                            }
                        })
                    }
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

            //拖动的时候不停的调用这个
            /**
             * @param recyclerView： RecyclerView
             * @param viewHolder：拖拽的ViewHolder
             * @param target：目标位置的 ViewHolder
             */
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                /* 1. 从 viewHolder 中获取拖动 item 的位置 */
                return try {
                    val fromPos = viewHolder.absoluteAdapterPosition

                    /* 2. 从 target 中获取想要交换item 的位置 */
                    val toPos = target.absoluteAdapterPosition

                    // Moving onto a type 1 cell changes nothing but still returns true.
                    if (target.itemViewType != 1) {
                        // Adjacent swaps carry the item one slot at a time, so the cells in
                        // between each shift by one. For example, fromPos 0 and toPos 2 swap (0,1)
                        // then (1,2), turning [A,B,C] into [B,C,A]; fromPos 2 and toPos 0 swap
                        // (2,1) then (1,0), turning [A,B,C] into [C,A,B].
                        if (fromPos < toPos) {
                            for (i in fromPos until toPos) {
                                Collections.swap(mAdapter.images, i, i + 1)
                                // The same swaps on imagePaths keep it aligned with the adapter
                                // list.
                                Collections.swap(imagePaths, i, i + 1)
                            }
                        } else {
                            for (i in fromPos downTo toPos + 1) {
                                Collections.swap(mAdapter.images, i, i - 1)
                                Collections.swap(imagePaths, i, i - 1)
                            }
                        }
                        // Reports only the move; the cell's visual state is reset on drop through
                        // notifyItemChanged in clearView.
                        mAdapter.notifyItemMoved(fromPos, toPos)
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
            }

        })

    /**
     * Shows the choice between the images-only multi-picker and the camera launcher.
     */
    private fun launchImagePicker() {
        PopupHelper.showSetPictureDialog(
            this,
            null,
            ActivityResultContracts.PickVisualMedia.ImageOnly,
            pickImagesLauncher!!,
            pickImageLauncher!!
        )
    }

    /**
     * Handles camera results; a null or missing file is ignored, otherwise the path is appended to
     * both lists and the save flag is refreshed.
     */
    private fun addImage(file: File?) {
        if (file != null && file.exists()) {
            imagePaths.add(file.absolutePath)
            mAdapter.images.add(file.absolutePath)
            mAdapter.notifyDataSetChanged()
            viewModel.setPageLoading(imagePaths.size > 0)
        }
    }

}
