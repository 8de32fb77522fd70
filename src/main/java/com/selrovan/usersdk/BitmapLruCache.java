/*
 * LRU bitmap cache capped at 10485760 bytes, which is 10 MiB.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {
	BitmapLruCache() {
		super(10485760);
	}

	@Override
	protected final int sizeOf(Object bitmap, Object obj) {
		// Size is row stride times height: a 100x100 ARGB_8888 bitmap has 400-byte rows, so it
		// counts as 40000 bytes.
		return ((Bitmap) obj).getRowBytes() * ((Bitmap) obj).getHeight();
	}
}
