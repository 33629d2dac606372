package feedback

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Passed as GlideImage's requestBuilderTransform, so every thumbnail request asks for frame 0.
 */
internal object ThumbnailFrameTransform : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> = applyFirstFrame(requestBuilder)

    // Frame at 0 µs, so video attachments show their first frame
    private fun applyFirstFrame(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return requestBuilder.frame(0L)
    }
}
