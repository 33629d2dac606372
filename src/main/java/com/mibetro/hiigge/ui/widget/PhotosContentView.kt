/*
 * Arranges up to maxSize images as a grid of child ImageViews. setImageData trims the data, works
 * out the row and column counts, and adds or removes children to match. It then stores the list
 * and requests layout. onMeasure sizes the cells from the available width, and onLayout places
 * child i at row i / columnCount, column i % columnCount. The child views come from the list
 * returned by getImageViewList.
 */
package com.mibetro.hiigge.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import adapter.PhotosAdapter
import com.mibetro.hiigge.intl.R

class PhotosContentView<T>
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    var gap: Int = 6

    var singleImgSize: Int = 250 // 如果一行只有一个图片将会限制图片的大小

    private var aspectRatio = 16f / 9f //默认长宽比16比9

    var maxSize: Int = 9 //每个多图展示最大的图片数量

    private var layoutMode = 0 //布局模式

    private var imageList: MutableList<T>? = null

    private val imageViews: MutableList<ImageView> = mutableListOf()

    init {
        // Attributes are read by index: 0 gap, 1 maxSize, 2 layoutMode, 3 aspectRatio, 4
        // singleImgSize. Each default is the field's initial value, with dp values converted to
        // pixels.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotosContentView)
        singleImgSize = typedArray.getDimensionPixelSize(
            4,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                singleImgSize.toFloat(),
                resources.displayMetrics
            ).toInt()
        )
        aspectRatio = typedArray.getFloat(
            3,
            aspectRatio
        )
        gap = typedArray.getDimension(
            0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, gap.toFloat(), resources.displayMetrics
            )
        ).toInt()
        maxSize = typedArray.getInt(1, maxSize)
        layoutMode = typedArray.getInt(2, layoutMode)

        typedArray.recycle()
    }


    private fun getImageView(index: Int): ImageView? {
        return if (index < imageViews.size) imageViews[index] else null
    }

    fun setAdapter(adapter: PhotosAdapter) {

    }

    /**
     * 设置图片数据
     */
    fun setImageData(lists: MutableList<T>) {
        // An empty list hides the view and leaves the existing children and stored data unchanged.
        if (lists.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        var childCount = lists.size

        var newList = lists
        // Trims only when maxSize is positive and smaller than the count; for example 12 items
        // with maxSize 9 keep 9. A maxSize of 0 or less means no cap.
        if (maxSize in 1 until childCount) {
            newList = lists.subList(0, maxSize)
            childCount = newList.size
        }

        // Takes the ceiling of count / 3, so 7 images give 3 rows. The grid uses 3 columns unless
        // there is only one image.
        rowCount = childCount / 3 + (if (childCount % 3 == 0) 0 else 1)
        columnCount = if (childCount == 1) 1 else 3
        // In layoutMode 1, four images form a 2x2 grid instead of 3 columns over 2 rows.
        if (layoutMode == 1 && childCount == 4) {
            rowCount = 2
            columnCount = 2
        }

        // A null imageList means no earlier data, so children 0 until childCount are added.
        // Otherwise trailing children are removed or missing ones appended, which keeps child
        // indices aligned with data indices for onLayout.
        var newChildCount = imageList?.size
        if (newChildCount == null) {
            for (i in 0 until childCount) {
                // If imageViews holds fewer views than needed, the method returns here without
                // storing the list or requesting layout.
                val imageView = getImageView(i) ?: return
                addView(imageView, generateDefaultLayoutParams())
            }
        } else {
            if (newChildCount > childCount) {
                removeViews(childCount, newChildCount - childCount)
            } else if (newChildCount < childCount) {
                for (i in newChildCount until childCount) {
                    val imageView = getImageView(i) ?: return
                    addView(imageView, generateDefaultLayoutParams())
                }
            }
        }
        imageList = newList

        requestLayout()
    }

    private var itemWidth = 0

    private var itemHeight = 0

    private var rowCount: Int = 0 //行数

    protected var columnCount: Int = 0 //列数

    fun getImageViewList() = imageViews

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        imageList?.apply {
            for (i in 0 until size) {
                // Assumes child i exists and is an ImageView for every data index.
                val imageView = getChildAt(i) as ImageView

                val column = i % columnCount

                val row = i / columnCount

                val left = paddingLeft + column * (itemWidth + gap)

                val top = paddingTop + row * (itemHeight + gap)

                imageView.layout(left, top, left + itemWidth, top + itemHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width left for the images after horizontal padding; if there is no data, the size set by
        // super stays.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

        if (imageList.isNullOrEmpty()) {
            return
        }

        // A single image is capped at singleImgSize wide, and its height comes from the aspect
        // ratio. If it is still too tall, both sides are scaled down. For example, at a 0.5 ratio
        // with a 750 px limit, a 750 px width gives a height of 1500, which becomes 375 x 750.
        if (maxSize == 1 || imageList?.size == 1) {
            itemWidth = Math.min(width, singleImgSize)
            itemHeight = (itemWidth / aspectRatio).toInt()
            if (itemHeight > singleImgSize) {
                itemWidth = (itemWidth * (singleImgSize.toFloat() / itemHeight)).toInt()
                itemHeight = singleImgSize
            }
        } else {
            // Grid cells are square; for example a width of 1000 with an 18 px gap and 3 columns
            // gives (1000 - 36) / 3 = 321 px.
            itemHeight = (width - gap * (columnCount - 1)) / columnCount
            itemWidth = itemHeight
        }
        setMeasuredDimension(
            (itemWidth * columnCount + gap * (columnCount - 1)) + paddingLeft + paddingRight,
            (itemHeight * rowCount + gap * (rowCount - 1)) + paddingTop + paddingBottom
        )
    }

    companion object
}
