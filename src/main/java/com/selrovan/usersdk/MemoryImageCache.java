/*
 * Gives Volley's ImageLoader an in-memory bitmap store backed by BitmapLruCache, keyed by the
 * loader's cache key strings.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

final class MemoryImageCache implements ImageLoader.ImageCache {
    private LruCache cache = new BitmapLruCache();
    
    public MemoryImageCache() {
    }

    @Override
    public final Bitmap getBitmap(String url) {
        // LruCache returns null on a miss, which makes the loader fetch the image.
        return (Bitmap) this.cache.get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
    	this.cache.put(url, bitmap);
    }
}
