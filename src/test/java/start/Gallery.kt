package start

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider

/**
 * The device's media store, for the app's saves to the gallery: Robolectric's FakeMediaProvider, except that an insert of a
 * wildcard type (utilcode's ImageUtils.save2Album inserts its pictures as any image, a type that FakeMediaProvider refuses
 * as having no file extension) takes the type its file name gives, as a device's media store does. What the app writes to
 * an inserted item goes to the item's file through a stream registered with the resolver (the provider's own file
 * descriptors fail to close on this JVM: Robolectric needs java.io opened to move their fd).
 */
class Gallery : ContentProvider() {
    private val media = FakeMediaProvider()

    override fun onCreate() = true.also { media.attachInfo(context, null) }

    override fun insert(uri: Uri, values: ContentValues?) = media.insert(uri, ContentValues(values).apply {
        if (getAsString(MediaStore.MediaColumns.MIME_TYPE)?.endsWith("/*") == true) put(MediaStore.MediaColumns.MIME_TYPE,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(getAsString(MediaStore.MediaColumns.DISPLAY_NAME).substringAfterLast('.').lowercase()))
    })?.also { item ->
        val file = File(media.query(item, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { file.parentFile!!.mkdirs(); FileOutputStream(file) }
    }

    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) = media.query(uri, columns, where, args, order)
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = media.update(uri, values, where, args)
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = media.delete(uri, where, args)
    override fun getType(uri: Uri) = media.getType(uri)

    companion object {
        /** Puts the gallery in place of the media store, for this test. */
        fun register() = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)

        /** The files of the images saved to the gallery, oldest first. */
        fun images(): List<File> = RuntimeEnvironment.getApplication().contentResolver
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) File(c.getString(0)) else null }.toList() }
    }
}
