package com.minevel.aiqua.sdk;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Decodes the frames of an animated GIF (with Glide's GIF decoder) for the animated notifications.
 * Call {@link #read(byte[])}, then {@link #advance()} before taking each frame and its delay.
 */
class GifDecoder {
    private final StandardGifDecoder decoder = new StandardGifDecoder(new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
            bitmap.recycle();
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
            // garbage collected
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
            // garbage collected
        }
    });

    /** Reads the GIF; returns 0 when it could be read, another status otherwise. */
    int read(byte[] data) {
        return decoder.read(data);
    }

    int getFrameCount() {
        return decoder.getFrameCount();
    }

    void advance() {
        decoder.advance();
    }

    /** Display time (ms) of the current frame. */
    int getCurrentDelay() {
        return decoder.getDelay(decoder.getCurrentFrameIndex());
    }

    Bitmap getCurrentFrame() {
        return decoder.getNextFrame();
    }
}
