package com.fentenix.fastpay.task.plugin.zenbevio;

import android.os.Parcel;
import android.os.Parcelable;

/** 连连支付结果（订单号与结果）的 Parcel 形式 */
final class ZenbevioPayResultParcel implements Parcelable {
	final String orderNo;
	final String result;

	public static final Parcelable.Creator<ZenbevioPayResultParcel> CREATOR = new Parcelable.Creator<ZenbevioPayResultParcel>() {
		public ZenbevioPayResultParcel createFromParcel(Parcel source) {
			return new ZenbevioPayResultParcel(source);
		}

		public ZenbevioPayResultParcel[] newArray(int size) {
			return new ZenbevioPayResultParcel[size];
		}
	};

	ZenbevioPayResultParcel(Parcel parcel) {
		orderNo = parcel.readString();
		result = parcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderNo);
		dest.writeString(result);
	}
}
