/*
 * Rebuilds QuesAskImage objects from an Android Parcel. The untyped Creator methods delegate to
 * newImage and newImageArray, which return the concrete type.
 */
package com.telsario.edu.stu.data;

import android.os.Parcel;
import android.os.Parcelable;

final class QuesAskImageCreator implements Parcelable.Creator {
	
	public QuesAskImage newImage(Parcel parcel) {
		return new QuesAskImage(parcel);
	}

	public QuesAskImage[] newImageArray(int size) {
		return new QuesAskImage[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return newImage(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newImageArray(size);
	}
}
