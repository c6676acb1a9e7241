/*
 * Shows one image in two stages: a small preview decoded from bytes passed to setShowData, then
 * the full image loaded from the URL into a zoomable PhotoView. setShowData must run before
 * onCreateView, which reads both the decoded bitmap and the URL. PhotoLoadCallback swaps the views
 * when loading finishes and stores the loaded bitmap, which the rotate methods then turn in
 * 90-degree steps.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsario.edu.stu.imageshow.PhotoView;
import com.telsario.edu.stu.widget.BitmapCache;
import com.telsario.edu.stu.R;

public class PhotoFragment extends Fragment implements View.OnClickListener {
	Activity activity;
	/**
	 * PhotoLoadCallback sets this field. It stays null until the full image loads, so rotating
	 * does nothing before then.
	 */
	Bitmap currentBitmap;
	ImageView imageView;
	private BitmapCache loader;
	PhotoView photoView;
	ProgressBar progressBar;
	private View rootView;

	private String imageUrl;
	private Bitmap bitmap;

	@Override
	public void onClick(View view) {
	}

	/**
	 * Each call builds a new rotated bitmap from the current one and replaces it, so four calls
	 * bring back the first orientation. A 400x300 bitmap comes out 300x400.
	 */
	public void rotateLeft() {
		if (this.currentBitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(-90.0F);
			int width = this.currentBitmap.getWidth();
			int height = this.currentBitmap.getHeight();
			this.currentBitmap = Bitmap.createBitmap(this.currentBitmap, 0, 0, width, height, matrix,
					true);
			this.photoView.setImageBitmap(this.currentBitmap);
		}

	}

	/**
	 * Works like rotateLeft but with the opposite angle.
	 */
	public void rotateRight() {
		if (this.currentBitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90.0F);
			int width = this.currentBitmap.getWidth();
			int height = this.currentBitmap.getHeight();
			this.currentBitmap = Bitmap.createBitmap(this.currentBitmap, 0, 0, width, height, matrix,
					true);
			this.photoView.setImageBitmap(this.currentBitmap);
		}

	}

	/**
	 * If data is null, only the URL is kept and no preview is shown; a null result from
	 * decodeByteArray likewise leaves no preview.
	 */
	public void setShowData(byte[] data, String url) {
		System.out.println("----setShowData----");
		if (data != null) {
			this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}

		this.imageUrl = url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("----onCreate----");
		this.activity = this.getActivity();
		// The loader is created here, and onCreateView uses it; the fragment lifecycle calls
		// onCreate first.
		this.loader = new BitmapCache();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_imageshow, container, false);
		this.imageView = (ImageView) this.rootView.findViewById(R.id.image_small);
		this.photoView = (PhotoView) this.rootView.findViewById(R.id.image_big);
		this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.pb_wait);
		// The big view stays hidden until PhotoLoadCallback receives the full image.
		this.photoView.setVisibility(View.GONE);
		if (this.bitmap != null) {
			this.imageView.setImageBitmap(this.bitmap);
		}

		this.loader.loadBitmapAsyncToView(this.imageUrl, this.photoView, 0, new PhotoLoadCallback(this));
		return this.rootView;
	}
}
