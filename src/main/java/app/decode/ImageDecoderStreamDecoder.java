/*
 * Decodes an InputStream into a Drawable. It turns the stream into a ByteBuffer with
 * ByteBufferUtil.fromStream, builds an ImageDecoder.Source from that buffer, and passes it with
 * the target size and options to ImageDecoderWrapper. handles accepts every stream without
 * inspecting it, so an unsupported image only shows up as a failure inside decode.
 */
package app.decode;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import util.ByteBufferUtil;
import load.Options;
import load.ResourceDecoder;
import engine.Resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes streams with {@link android.graphics.ImageDecoder} after reading them into a buffer.
 */
public final class ImageDecoderStreamDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final ImageDecoderWrapper decoder;

    public ImageDecoderStreamDecoder() {
        this.decoder = new ImageDecoderWrapper();
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return canDecodeStream(source, options);
    }

    @Override
    public Resource<Drawable> decode(InputStream source, int width, int height,
                                     Options options) throws IOException {
        return decodeStream(source, width, height, options);
    }

    public Resource<Drawable> decodeStream(InputStream source, int width, int height,
                                           Options options) throws IOException {
        ImageDecoder.Source imageSource =
                ImageDecoder.createSource(ByteBufferUtil.fromStream(source));
        return decoder.decode(imageSource, width, height, options);
    }

    public boolean canDecodeStream(InputStream source, Options options) {
        // Returns true for every stream and option set without reading from the stream.
        return true;
    }
}
