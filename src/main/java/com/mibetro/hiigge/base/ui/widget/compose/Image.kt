/*
 * Draws an image from a URL string or another Glide model, or from a local drawable when no usable
 * model is given. Missing input skips Glide and paints the fallback drawable directly. Otherwise a
 * string is first converted by GlideUrlFactory and handed to GlideImage, with loading and failure
 * placeholders taken from the caller's resources or the fallback.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.mibetro.hiigge.base.utils.GlideUrlFactory
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.integration.compose.placeholder
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Image(
    modifier: Modifier = Modifier,
    value: Any? = null, // 接入可以是url也可以是resId
    @DrawableRes fallbackResId: Int? = null,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    // A whitespace-only string counts as missing, like null, so Glide is never asked to load it.
    if (value == null || (value is String && value.isBlank())) {
        // With no fallback either, nothing is emitted and the image takes no space.
        if (fallbackResId != null) {
            // The fallback is loaded from resources here, not through Glide, so no loading or
            // error handling applies to it.
            Image(
                painter = rememberDrawablePainter(ResourceUtils.getDrawable(fallbackResId)),
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
            )
        }
    } else {
        // String 先转换一下再交给Glide
        val model: Any? = if (value is String) GlideUrlFactory.fromString(value) else value
        // 用户设置的优先 设置失败显示对应的默认图
        val loading: Placeholder? = placeholderResId?.let { placeholder(it) } ?: fallbackResId?.let { placeholder(it) }
        // Example: errorResId null and fallbackResId set means a failed load shows the fallback;
        // with both null, no failure placeholder is passed.
        val error: Placeholder? = errorResId?.let { placeholder(it) } ?: fallbackResId?.let { placeholder(it) }
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            loading = loading,
            failure = error
        )
    }

}
