package adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.mibetro.hiigge.base.utils.ImageLoader

/**
 * The image binding adapter the feed layouts name: loads the url into the view, the placeholder
 * while it loads or when there is none.
 */
object ImageBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        ImageLoader.loadImage(view.context, url, view, placeholder)
    }
}
