package com.mibetro.midrive.base.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.mibetro.midrive.base.R;

import listener.ImageLoadListener;

import java.io.File;

/**
 * 图片加载
 */
public class ImageLoaderImpl implements ImageLoader {

    private static ImageLoaderImpl instance;

    private ke.d_2 imageLoader;

    private ke.c_2 defaultOptions;

    private ke.c_2 stretchOptions;

    private ke.c_2 noScaleOptions;

    private ImageLoaderImpl(Context context) {

        imageLoader = ke.d_2.e();
        // 配置缓存目录
        File cacheDir = te.e_2.b(context.getApplicationContext(), true);

        File imageCacheDir = new File(cacheDir, "imCache");

        // The two byte counts passed here are 30 MB (31,457,280) and 60 MB (62,914,560).
        imageLoader.f(new ke.e_2.b_2(context)
                .B(480, 800)
                .E(3)
                .F(3)
                .v()
                .C(30 * 1024 * 1024)
                .z(60 * 1024 * 1024)
                .y(new he.c_2())
                .D(le.g_2.LIFO)
                .x(100)
                .w(new fe.b_2(imageCacheDir))
                .u(ke.c_2.t())
                .t());

        // The default options use the placeholder color drawable
        ColorDrawable color = new ColorDrawable(context.getResources().getColor(R.color.image_default_color));
        ke.c_2.b_2 optionsBuilder = new ke.c_2.b_2()
                .E(color)
                .C(color)
                .D(color)
                .v(true)
                .w(true)
                .z(true)
                .B(le.d_2.EXACTLY_STRETCHED)
                .t(Bitmap.Config.RGB_565);
        defaultOptions = optionsBuilder.u();

        stretchOptions = new ke.c_2.b_2()
                .v(true)
                .w(true)
                .z(true)
                .B(le.d_2.EXACTLY_STRETCHED)
                .t(Bitmap.Config.RGB_565)
                .u();

        noScaleOptions = new ke.c_2.b_2()
                .v(true)
                .w(true)
                .z(true)
                .B(le.d_2.NONE)
                .t(Bitmap.Config.RGB_565)
                .A(new oe.b_2())
                .u();

    }

    protected static ImageLoaderImpl getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the singleton never holds an Activity.
            instance = new ImageLoaderImpl(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void displayImage(String url, final ImageLoadListener listener) {
        // Every load goes through noScaleOptions.
        imageLoader.g(url, noScaleOptions, new re.a_2() {
            @Override
            public void a(String imageUri, View view) {
                // listener must be non-null; every callback calls it directly.
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void b(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void c(String s, View view) {
                listener.onLoadingCancelled(s, view);
            }

            @Override
            public void d(String imageUri, View view, le.b_2 failReason) {
                // Failure reasons are flattened to ints for listeners: 0 I/O, 1 decoding, 2
                // network denied, 3 out of memory, 4 anything else. Keep this numbering stable.
                int status;
                switch (failReason.a()) {
                    case IO_ERROR:
                        status = 0;
                        break;
                    case DECODING_ERROR:
                        status = 1;
                        break;
                    case NETWORK_DENIED:
                        status = 2;
                        break;
                    case OUT_OF_MEMORY:
                        status = 3;
                        break;
                    default:
                        status = 4;
                }
                listener.onLoadingFailed(imageUri, view, status);
            }
        });
    }
}
