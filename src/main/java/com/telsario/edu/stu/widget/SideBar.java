/*
 * Draws the letters A to Z in equal cells down the view's height, and turns a touch's vertical
 * position into one of them. While a finger is down, the touched letter shows in the dialog view
 * and the bound list jumps to the adapter's first row for that letter. Lifting or cancelling hides
 * the dialog. bindList and setDialogView are both optional: each part is skipped while its field
 * is null.
 */
package com.telsario.edu.stu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.SectionedSearchAdapter;

/**
 * 字母导航条：按住或滑过一个字母，列表跳到该字母开头的第一项，同时在屏幕中间显示这个字母
 */
public class SideBar extends View {
	private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private ListView listView;
	private SectionedSearchAdapter adapter;
	private View dialogView;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 绑定要导航的列表和它的分组适配器
	 */
	public void bindList(ListView listView, SectionedSearchAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	/**
	 * 滑动时显示当前字母的浮层
	 */
	public void setDialogView(View dialogView) {
		this.dialogView = dialogView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal slice of the height; a 520-pixel view gives cells of 20
		// pixels.
		float cell = (float) getHeight() / LETTERS.length;
		// Text size is 80% of the smaller of cell height and view width, so the letters fit both
		// ways.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits a fifth of a cell above the cell's bottom; with 20-pixel cells, A
			// is drawn at y=16.
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (dialogView != null) {
				dialogView.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		// This is the same cell split as onDraw: y=250 on a 520-pixel view gives 250/520*26 =
		// 12.5, cut to 12, which is M.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// A finger dragged above or below the bar gives an index out of range; the event is still
		// taken, but nothing changes.
		if (index < 0 || index >= LETTERS.length) {
			return true;
		}
		char letter = LETTERS[index];
		if (dialogView != null) {
			// dialogView must contain a TextView with the id tvDialog.
			TextView text = (TextView) dialogView.findViewById(R.id.tvDialog);
			text.setText(String.valueOf(letter));
			dialogView.setVisibility(View.VISIBLE);
		}
		if (listView != null && adapter != null && adapter.getCount() > 0) {
			int position = adapter.getPositionForSection(letter);
			// A position of -1 is skipped, leaving the list where it is.
			if (position != -1) {
				// The adapter's rows come after the list's headers.
				listView.setSelection(position + listView.getHeaderViewsCount());
			}
		}
		// Taking every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
