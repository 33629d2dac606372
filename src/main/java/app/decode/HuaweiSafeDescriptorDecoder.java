/*
 * Glide decoder for ParcelFileDescriptor sources that hands both the accept check and the decoding
 * to a Downsampler. handles first applies a device check. When Build.MANUFACTURER is HUAWEI or
 * HONOR, ignoring case, a descriptor whose stat size exceeds 536,870,912 bytes is refused before
 * the Downsampler is asked. decode repeats no check and decodes whatever it is given.
 */
package app.decode;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

/**
 * Decodes file descriptors with {@link Downsampler}, refusing files larger than 512 MB on
 * Huawei and Honor devices.
 */
public final class HuaweiSafeDescriptorDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final Downsampler downsampler;

    public HuaweiSafeDescriptorDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    private boolean isDecodable(ParcelFileDescriptor source) {
        // On any other manufacturer the size is never read and the descriptor passes.
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) {
            long statSize = source.getStatSize();
            // Only files up to 512 MB are decoded on these devices.
            return statSize <= (512 * 1024 * 1024)/* MB in bytes */;
        }
        return true;
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, Options options) {
        return canDecode(source, options);
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height,
                                   Options options) throws IOException {
        return decodeDescriptor(source, width, height, options);
    }

    public Resource<Bitmap> decodeDescriptor(ParcelFileDescriptor source, int width, int height,
                                             Options options) throws IOException {
        return downsampler.decode(source, width, height, options);
    }

    public boolean canDecode(ParcelFileDescriptor source, Options options) {
        boolean result = false;
        // A refused descriptor never reaches downsampler.handles, so the result stays false.
        if (isDecodable(source)) {
            result = downsampler.handles(source);
        }

        return result;
    }
}
