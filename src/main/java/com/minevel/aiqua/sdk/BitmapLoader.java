package com.minevel.aiqua.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads images for notifications and in-app messages, decodes them to bitmaps and keeps the downloaded
 * bytes in a file cache (one folder per use, under the app's cache dir) so a URL is fetched once.
 */
public final class BitmapLoader {
    private static final String TAG = "BitmapLoader";
    private static final String DEFAULT_FOLDER = "qgnotification";
    private static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private BitmapLoader() {
    }

    /** Prepares the image cache: creates its folder and drops files older than a week. */
    public static void load(Context context) {
        File folder = folder(context, DEFAULT_FOLDER);
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > MAX_AGE_MILLIS && !file.delete()) {
                Logger.log(LogLevel.DEBUG, TAG, "Could not delete %s", file);
            }
        }
    }

    public static Bitmap loadBitmap(Context context, String url) {
        return loadBitmap(context, url, DEFAULT_FOLDER);
    }

    /** The bitmap at url, cached in the given folder; null when it can't be fetched or decoded. */
    public static Bitmap loadBitmap(Context context, String url, String folderName) {
        byte[] bytes = loadBytes(context, url, folderName);
        if (bytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap at url scaled to the given width (keeping its aspect ratio); null when it can't be had. */
    public static Bitmap loadBitmap(Context context, String url, Float width) {
        Bitmap bitmap = loadBitmap(context, url, DEFAULT_FOLDER);
        if (bitmap == null || width == null || width <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        int targetWidth = Math.round(width);
        int targetHeight = Math.max(1, Math.round(bitmap.getHeight() * (width / bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    private static File folder(Context context, String folderName) {
        File folder = new File(context.getCacheDir(), folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.log(LogLevel.DEBUG, TAG, "Could not create %s", folder);
        }
        return folder;
    }

    private static byte[] loadBytes(Context context, String url, String folderName) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File cached = new File(folder(context, folderName), Utility.sha256hash(url));
        if (cached.isFile()) {
            try {
                return readFile(cached);
            } catch (IOException e) {
                Logger.log(LogLevel.DEBUG, TAG, "Cached image unreadable: %s", e);
            }
        }
        try {
            byte[] bytes = Logger.downloadBytes(url);
            FileOutputStream out = new FileOutputStream(cached);
            try {
                out.write(bytes);
            } finally {
                Logger.closeQuietly(out);
            }
            return bytes;
        } catch (IOException e) {
            Logger.log(LogLevel.DEBUG, TAG, "Image download failed for %s: %s", url, e);
            return null;
        }
    }

    private static byte[] readFile(File file) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int n = in.read(bytes, offset, bytes.length - offset);
                if (n < 0) {
                    throw new IOException("Unexpected end of " + file);
                }
                offset += n;
            }
            return bytes;
        } finally {
            Logger.closeQuietly(in);
        }
    }
}
