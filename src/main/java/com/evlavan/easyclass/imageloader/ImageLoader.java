package com.evlavan.easyclass.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews, keeping them in memory and as files in the app's cache
 * folder. The placeholder resource shows while an image loads and stays when it fails.
 */
public class ImageLoader {
    private static final String CACHE_FOLDER = "imageloader";
    private static ImageLoader instance;

    private final Context context;
    private int defaultResId;
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener onDownloadListener;
    private final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<>());

    public interface OnDownloadListener {
        void onStart();

        void onFinish(ImageView imageView, Bitmap bitmap);
    }

    /**
     * The one shared loader; each call sets the placeholder used by its next displayImage.
     */
    public static synchronized ImageLoader getInstance(Context context, int defaultResId) {
        if (instance == null) {
            instance = new ImageLoader(context, defaultResId);
        }
        instance.defaultResId = defaultResId;
        return instance;
    }

    public ImageLoader(Context context, int defaultResId) {
        this.context = context.getApplicationContext();
        this.defaultResId = defaultResId;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * The listener hears about the next image shown, then is dropped.
     */
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, true);
    }

    /**
     * Shows the image of url in imageView. Without useCache the image is fetched again and kept
     * nowhere. A view reused for another url before this one arrives keeps the later one.
     */
    public void displayImage(final String url, final ImageView imageView, final boolean useCache) {
        final OnDownloadListener listener = onDownloadListener;
        onDownloadListener = null;
        final int placeholder = defaultResId;
        viewUrls.put(imageView, url);
        if (listener != null) listener.onStart();
        Bitmap cached = useCache && url != null ? memoryCache.get(url) : null;
        if (cached != null) {
            show(imageView, cached, listener);
            return;
        }
        imageView.setImageResource(placeholder);
        executor.execute(() -> {
            final Bitmap bitmap = getBitmap(url, useCache);
            mainHandler.post(() -> {
                if (url != null && url.equals(viewUrls.get(imageView))) {
                    show(imageView, bitmap, listener);
                }
            });
        });
    }

    private void show(ImageView imageView, Bitmap bitmap, OnDownloadListener listener) {
        if (listener != null) {
            listener.onFinish(imageView, bitmap);
        } else if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Blocking: call it off the main thread. Null when the url is empty or the image can't be had.
     */
    public Bitmap getBitmap(String url, boolean useCache) {
        if (url == null || url.isEmpty()) return null;
        if (useCache) {
            Bitmap bitmap = memoryCache.get(url);
            if (bitmap == null) bitmap = BitmapFactory.decodeFile(cacheFile(url).getPath());
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (!useCache) {
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            }
            File file = cacheFile(url);
            file.getParentFile().mkdirs();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) output.write(buffer, 0, read);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) memoryCache.put(url, bitmap);
            else file.delete();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Empties the memory cache and deletes every cached image file.
     */
    public void clearCacheFiles() {
        memoryCache.evictAll();
        File[] files = new File(context.getCacheDir(), CACHE_FOLDER).listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }

    private File cacheFile(String url) {
        return new File(new File(context.getCacheDir(), CACHE_FOLDER), Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
