/*
 * Loads an image URL into an ImageView with Glide, showing the placeholder while loading, or
 * showing it directly for a null or empty URL.
 */
package com.mibetro.hiigge.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl

object ImageLoader {

    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Drawable?) {
        if (url != null && url.length > 0) {
            Glide.with(context)
                .load(StripQueryGlideUrl(url))
                .placeholder(placeholder)
                .into(imageView)
        } else {
            imageView.setImageDrawable(placeholder)
        }
    }

    class StripQueryGlideUrl(uri: String): GlideUrl(uri) {
        override fun getCacheKey(): String {
            // Cache key drops the query, so "a.png?t=1" and "a.png?t=2" share one cache entry.
            return this.toStringUrl().substringBefore("?")
        }
    }
}
