/*
 * Wraps Universal Image Loader behind the app's ImageLoader interface as a lazily made singleton.
 * The constructor configures the library's global loader with memory and LRU disk caches, three
 * worker threads and newest-first task order. It also prepares three sets of display options.
 * displayImage loads a bitmap with the unscaled options and relays each callback to the app's
 * ImageLoadListener, turning the library's failure type into a small integer status.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.mibetro.midrive.base.R;

import listener.ImageLoadListener;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载
 */
public class ImageLoaderImpl implements ImageLoader {

    private static ImageLoaderImpl instance;

    // The disk cache's limits, given to the builder and to the cache made for imCache.
    private static final int DISK_CACHE_SIZE = 60 * 1024 * 1024;
    /**
     * 60 * 1024 * 1024 is 62,914,560 bytes. The cache also stops at 100 files, and evicts when
     * either limit is passed.
     */
    private static final int DISK_CACHE_FILE_COUNT = 100;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    private DisplayImageOptions defaultOptions;

    private DisplayImageOptions stretchOptions;

    private DisplayImageOptions noScaleOptions;

    private ImageLoaderImpl(Context context) {

        // This is the library's process-wide loader, so the init below configures it for every
        // user of that singleton.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // 配置缓存目录
        File cacheDir = StorageUtils.getCacheDirectory(context.getApplicationContext(), true);

        // Images go in an imCache folder under the cache directory, which getCacheDirectory picks
        // with external storage preferred.
        File imageCacheDir = new File(cacheDir, "imCache");

        // Bitmaps kept in memory are capped at 480x800, and only one size per URI is kept. The
        // memory cache holds up to 30 MB. LIFO runs the most recently queued load first.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(30 * 1024 * 1024)
                .diskCacheSize(DISK_CACHE_SIZE)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(DISK_CACHE_FILE_COUNT)
                .diskCache(createDiskCache(imageCacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build());

        // The default options use the placeholder color drawable
        ColorDrawable color = new ColorDrawable(context.getResources().getColor(R.color.image_default_color));
        // RGB_565 uses 2 bytes per pixel with no alpha channel. A 480x800 bitmap then takes
        // 768,000 bytes, against 1,536,000 with ARGB_8888.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .showImageOnLoading(color)
                .showImageForEmptyUri(color)
                .showImageOnFail(color)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565);
        defaultOptions = optionsBuilder.build();

        // Same caching and decoding as the default options, but with no placeholder drawables.
        stretchOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // ImageScaleType.NONE decodes the image at full size with no downsampling. displayImage
        // uses these options.
        noScaleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();

    }

    /**
     * Builds an LRU cache with the same 60 MB and 100-file limits and MD5 file names; the null
     * second argument means there is no reserve directory.
     */
    private static DiskCache createDiskCache(File dir) {
        try {
            return new LruDiskCache(dir, null, new Md5FileNameGenerator(), DISK_CACHE_SIZE, DISK_CACHE_FILE_COUNT);
        } catch (IOException e) {
            // null lets the builder create its default cache from the configured size and count
            return null;
        }
    }

    /**
     * Made on the first call from the application Context and reused after that.
     */
    protected static ImageLoaderImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderImpl(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void displayImage(String url, final ImageLoadListener listener) {
        // listener must not be null, because every callback below calls it.
        imageLoader.loadImage(url, noScaleOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                listener.onLoadingCancelled(s, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                int status;
                // Listeners see only these integers, never the FailReason. A decoding failure, for
                // example, arrives as status 1, and any type not listed here, such as UNKNOWN,
                // arrives as 4.
                switch (failReason.getType()) {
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
