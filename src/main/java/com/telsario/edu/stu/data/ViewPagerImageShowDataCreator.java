/*
 * Parcelable.Creator for ViewPagerImageShowData. createFromParcel hands the Parcel to the
 * package-private constructor, and newArray returns an array of the given size with null entries.
 */
package com.telsario.edu.stu.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewPagerImageShowDataCreator implements Parcelable.Creator{
	
	public ViewPagerImageShowData createImageData(Parcel in)
	{
	return new ViewPagerImageShowData(in);
	}
	public ViewPagerImageShowData[] newImageArray(int size)
	{
	return new ViewPagerImageShowData[size];
	}
	@Override
	public Object createFromParcel(Parcel in)
	{
	return createImageData(in);
	}
	@Override
	public Object[] newArray(int size)
	{
	return newImageArray(size);
	}
}
