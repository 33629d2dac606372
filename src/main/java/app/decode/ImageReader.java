/*
 * Puts one interface over three kinds of image input: a ByteBuffer, an InputStream and a
 * ParcelFileDescriptor. The image type, the orientation and the bitmap can each be read from the
 * same reader, in any order, because every read first rewinds the source. The buffer is rewound
 * through ByteBufferUtil, the stream through Glide's InputStreamRewinder, and the descriptor
 * through ParcelFileDescriptorRewinder. close has work to do only in the stream reader.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void close();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    final class BufferImageReader implements ImageReader {
        private final ByteBuffer buffer;
        private final List<ImageHeaderParser> parsers;
        private final ArrayPool arrayPool;

        BufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool;
        }

        /**
         * Rewinds the shared buffer before wrapping it, so each decode starts at the first byte
         * even after header parsing has moved the position.
         */
        private InputStream openStream() {
            return ByteBufferUtil.toStream(ByteBufferUtil.rewind(buffer));
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            // outPadding is null. The options decide whether pixels are decoded or only the bounds
            // are filled in.
            return BitmapFactory.decodeStream(openStream(), null, options);
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getOrientation() throws IOException {
            // Both header lookups rewind first, because an earlier read may have left the buffer
            // position anywhere.
            return ImageHeaderParserUtils.getOrientation(parsers, ByteBufferUtil.rewind(buffer),
                    arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(buffer));
        }
    }

    final class StreamImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder rewinder;

        /**
         * The stream is wrapped once in an InputStreamRewinder, which buffers it using arrayPool
         * so that later reads can return to the start.
         */
        StreamImageReader(InputStream is, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            this.rewinder = new InputStreamRewinder(is, arrayPool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // rewindAndGet returns the buffered stream reset to its start, so decode, orientation
            // and type calls can run in any order.
            return BitmapFactory.decodeStream(rewinder.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Calls the rewinder's fixMarkLimits. The underlying stream is not closed by this
            // method.
            rewinder.fixMarkLimits();
        }

        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder.rewindAndGet(), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder.rewindAndGet(), arrayPool);
        }
    }

    final class DescriptorImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        DescriptorImageReader(ParcelFileDescriptor parcel, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            // ParcelFileDescriptorRewinder rewinds by seeking the descriptor back to its start, so
            // this reader relies on a seekable descriptor.
            this.rewinder = new ParcelFileDescriptorRewinder(parcel);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Decodes directly from the underlying FileDescriptor after rewinding, without a Java
            // stream in between.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null,
                    options);
        }

        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public int getOrientation() throws IOException {
            // Passes the rewinder itself rather than a descriptor, so the header utilities can
            // rewind it as they need.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }
    }
}
