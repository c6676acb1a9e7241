/*
 * A switch drawn from three bitmaps: an off track, an on track and a thumb, with the view sized
 * from the track. A touch that moves more than a quarter of the thumb's width drags the thumb. On
 * release, it sets the state by which half of the track the finger is in. A touch that stays
 * within that distance is a click, handled by the listener set in init. setCheck keeps checked and
 * thumbX in step.
 */
package com.telsario.edu.stu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telsario.edu.stu.R;

/**
 * 滑动开关：点一下切换，也可以拖动滑块；滑块停在右边为开
 */
public class SlipButton extends View {
	/** 正在拖动，拖动时点击不切换 */
	boolean busy = false;
	/**
	 * This is the committed state; thumbX moves away from its matching end only while dragging.
	 */
	boolean checked = false;
	/** 滑块中心的横坐标 */
	float thumbX = 0;
	Bitmap track;
	Bitmap trackOn;
	Bitmap thumb;
	private float downX;
	private final Paint paint = new Paint();

	public SlipButton(Context context) {
		super(context);
		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		track = BitmapFactory.decodeResource(getResources(), R.drawable.slip_track_off);
		trackOn = BitmapFactory.decodeResource(getResources(), R.drawable.slip_track_on);
		thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slip_thumb);
		// Starts in the off position, with the thumb's centre half a thumb width from the left
		// edge.
		thumbX = thumb.getWidth() / 2;
		// Taps that are not drags reach this listener through performClick in onTouchEvent.
		setOnClickListener(new SlipButtonClickListener(this));
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * 设置开关状态，滑块移到对应一端
	 */
	public void setCheck(boolean check) {
		checked = check;
		// Take a 100-pixel track and a 40-pixel thumb: on puts the centre at 100-20=80, off puts
		// it at 20.
		thumbX = check ? track.getWidth() - thumb.getWidth() / 2 : thumb.getWidth() / 2;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs, so the size comes only from the bitmaps.
		setMeasuredDimension(track.getWidth(), Math.max(track.getHeight(), thumb.getHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// While dragging, the side the thumb is on decides the colour.
		boolean on = busy ? thumbX >= track.getWidth() / 2 : checked;
		canvas.drawBitmap(on ? trackOn : track, 0, 0, paint);
		float left = thumbX - thumb.getWidth() / 2;
		// Keeps the thumb inside the track: a finger at x=95 on that 100/40 switch gives left 75,
		// clamped to 60.
		left = Math.max(0, Math.min(left, track.getWidth() - thumb.getWidth()));
		canvas.drawBitmap(thumb, left, 0, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			busy = false;
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag starts once the finger is more than a quarter thumb from the down point, 10
			// pixels for a 40-pixel thumb; after that, every move follows the finger.
			if (busy || Math.abs(event.getX() - downX) > thumb.getWidth() / 4) {
				busy = true;
				thumbX = event.getX();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (busy) {
				busy = false;
				// At or past half the track width means on; setCheck then snaps the thumb to that
				// end.
				setCheck(event.getX() >= track.getWidth() / 2);
			} else {
				// This was not a drag, so the click listener set in init handles it.
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			busy = false;
			// Snaps the thumb back to the end that matches the unchanged state.
			setCheck(checked);
			break;
		}
		return true;
	}
}
