/*
 * Bundles a list of strings, a list of Bitmaps and a list of images so they can be passed in a
 * Parcel. writeToParcel writes strings, bitmaps and images in that order. The Parcel constructor
 * reads them back in the same order, each with the class loader of its element type, so both sides
 * must change together.
 */
package com.telsario.edu.stu.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageShowData implements Parcelable {
	/**
	 * Has no setter or getter here; only the Parcel constructor fills it.
	 */
	private ArrayList strings;
	private ArrayList bitmaps;
	private List images = new ArrayList();
	public List getImages() {
		return this.images;
	}
	public void setBitmaps(ArrayList bitmapsNew) {
		this.bitmaps = bitmapsNew;
	}
	public void setImages(List images2) {
		this.images = images2;
	}
	
	
	public ViewPagerImageShowData(){}
	public ArrayList getBitmaps(){return this.bitmaps;}
	
	ViewPagerImageShowData(Parcel in){
		this.strings = in.readArrayList(String.class.getClassLoader());
		this.bitmaps = in.readArrayList(Bitmap.class.getClassLoader());
		this.images = in.readArrayList(QuesAskImage.class.getClassLoader());
	}
	
	public int describeContents() {
		
		return 0;
	}
	public void writeToParcel(Parcel dest, int flag) {
		
		dest.writeList(this.strings);
		dest.writeList(this.bitmaps);
		dest.writeList(this.images);
	}
	
	
	public static final Parcelable.Creator CREATOR = new ViewPagerImageShowDataCreator();

}
