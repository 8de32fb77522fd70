/*
 * Parcelable creator that rebuilds a ZenbevioPayResultParcel from a Parcel and allocates typed
 * arrays of it.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.os.Parcel;
import android.os.Parcelable;

final class PayResultParcelCreator implements Parcelable.Creator {
	public final Object createFromParcel(final Parcel parcel) {
		return new ZenbevioPayResultParcel(parcel);
	}

	public final Object[] newArray(final int size) {
		return new ZenbevioPayResultParcel[size];
	}
}
