/*
 * Image address plus description that Android can pass in a Parcel; both start as "".
 * writeToParcel writes url then desc, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.telsario.edu.stu.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesAskImage implements Parcelable {

	private String url="";
	private String desc="";
	public QuesAskImage() {
		
	}
	  public int describeContents()
	    {
	        return 0;
	    }
	  QuesAskImage(Parcel p)
	    {
	        this.url = p.readString();
	        this.desc = p.readString();
	        
	    }
	  public void writeToParcel(Parcel dest, int flags)
	    {
	        
	        dest.writeString(url);
	        dest.writeString(desc);
	    }
	public static final Parcelable.Creator CREATOR = new QuesAskImageCreator();
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

}
