package com.minevel.aideal.ext

import android.graphics.Bitmap
import android.util.LruCache

// Creates the bitmap cache, holding at most 20 entries.
internal object ImageViewsLruCacheClosure2 : () -> LruCache<String, Bitmap> {
    override fun invoke(): LruCache<String, Bitmap> = LruCache(20)
}
