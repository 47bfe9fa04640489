/*
 * Converts image metadata and bitmaps, and turns a Uri into a File that can be read. The EXIF
 * orientation of a file is read as degrees, and rotateBitmap or scaleBitmap apply a Matrix to
 * produce a new bitmap. getFileFromUri uses a file Uri's path directly. For a content Uri it
 * queries a path column, and when that yields nothing it streams the content into a temporary file
 * in the cache directory through copyUriToFile. closeQuietly closes streams without raising
 * errors.
 */
package com.ixvovo.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Returns clockwise degrees for the three plain rotation orientations. A missing tag reads as
     * 0, and null input, read failures and mirrored or transposed orientations all give 0, so the
     * result can be passed straight to rotateBitmap.
     */
    public static int getExifRotation(File imageFile) {
        if (imageFile == null) return 0;
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            default:
                return 0;
        }
    }

    /**
     * Rotates about the centre, and createBitmap sizes the result to the rotated bounds, so 90
     * degrees on a 400x300 bitmap gives 300x400; null input returns null.
     */
    public static Bitmap rotateBitmap(Bitmap bm, float degree) {
        if (bm == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, bm.getWidth() / 2f, bm.getHeight() / 2f);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Each axis scales by target over source, so 200x100 to 100x100 uses 0.5 and 1.0 and stretches
     * the image; aspect ratio is kept only if the caller passes matching sizes.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int width, int height) {
        float scaleWidth = ((float) width) / bm.getWidth();
        float scaleHeight = ((float) height) / bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static File getFileFromUri(Context context, ContentResolver contentResolver, Uri contentUri) {
        if (contentUri == null) return null;
        if ("file".equals(contentUri.getScheme())) {
            return new File(contentUri.getPath());
        } else if ("content".equals(contentUri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] strings = {
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DISPLAY_NAME,
                };
                // Both columns are requested so either can be chosen by authority below; a null
                // cursor or an empty result skips to returning null.
                cursor = contentResolver.query(contentUri, strings, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index;
                    // For this one gallery authority the display name column is read instead of
                    // the data column.
                    if (contentUri.toString().startsWith("content://com.google.android.gallery3d")) {
                        index = cursor.getColumnIndex(strings[1]);
                    } else {
                        index = cursor.getColumnIndex(strings[0]);
                    }
                    // An index of -1 means the provider lacks the chosen column, so the bytes are
                    // copied out instead of trusting a path.
                    if (index == -1) return copyUriToFile(context, contentResolver, contentUri);
                    String imagePath = cursor.getString(index);
                    if (TextUtils.isEmpty(imagePath)) return copyUriToFile(context, contentResolver, contentUri);
                    return new File(imagePath);
                }
            } catch (IllegalArgumentException e) {
                // No usable path column: copy the content into a temporary file instead
                return copyUriToFile(context, contentResolver, contentUri);
            } catch (SecurityException ignored) {
                // Ignore
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for other schemes, a null or empty cursor, or a SecurityException.
        return null;
    }

    private static String createTempFilePath(Context context) throws IOException {
        // createTempFile makes an empty file with prefix "image" and suffix "tmp", which the
        // caller then overwrites.
        File file = File.createTempFile("image", "tmp", context.getCacheDir());
        return file.getAbsolutePath();
    }

    /**
     * Null is a no-op, and any Throwable from close is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The result is assigned only after the whole stream is copied, so any IOException while
     * opening, creating the temp file, reading or writing returns null. Both streams are closed in
     * finally either way.
     */
    private static File copyUriToFile(Context context, ContentResolver contentResolver, Uri uri) {
        if (uri == null) return null;

        FileDescriptor fileDescriptor;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File image = null;
        try {
            ParcelFileDescriptor fileDescriptorPfd = contentResolver.openFileDescriptor(uri, "r");
            fileDescriptor = fileDescriptorPfd.getFileDescriptor();

            //Ok, we have clean file stream, what's left is just to push it to new File and return
            fileInputStream = new FileInputStream(fileDescriptor);

            String tempFilePath = createTempFilePath(context);
            fileOutputStream = new FileOutputStream(tempFilePath);

            int read;
            byte[] buffers = new byte[4096];
            // Copies 4096 bytes at a time, writing only the count read, until read returns -1.
            while ((read = fileInputStream.read(buffers)) != -1) {
                fileOutputStream.write(buffers, 0, read);
            }
            image = new File(tempFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }

        return image;
    }
}
