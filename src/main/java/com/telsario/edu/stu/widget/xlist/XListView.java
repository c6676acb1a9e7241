package com.telsario.edu.stu.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-to-refresh at its top and a "load more" row at its bottom. Pulling the first
 * row down past the header's height and letting go calls onRefresh; tapping the bottom row, or
 * scrolling to it, calls onLoadMore. The owner calls stopRefresh / stopLoadMore when the data is in.
 */
public class XListView extends ListView {

	/**
	 * The owner's two actions.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private static final float PULL_RATIO = 0.5f;

	IXListViewListener listener;
	TextView headerView;
	TextView footerView;
	private int headerHeight;
	private float lastY = -1;
	private int pulled = 0;
	boolean refreshing = false;
	boolean loadingMore = false;
	private boolean pullLoadEnabled = true;
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// 60 dp is the pull needed to trigger a refresh and the header height while refreshing.
		headerHeight = (int) (60 * density);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 1));
		// Not selectable, so a tap on it is no item click.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("查看更多");
		footerView.setPadding(0, (int) (15 * density), 0, (int) (15 * density));
		footerView.setOnClickListener(new XListFooterClickListener(this));
		setOnScrollListener(new XListScrollListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in before the adapter so that it also shows on older platforms.
		if (!footerAdded) {
			addFooterView(footerView, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
		// The footer is added only once. Later setAdapter calls only reapply its visibility.
		footerView.setVisibility(pullLoadEnabled ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Whether the bottom "load more" row shows and works.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerView.setVisibility(enable ? VISIBLE : GONE);
		if (!enable) {
			// Clears a load in progress, so after re-enabling a new load can start without
			// stopLoadMore.
			loadingMore = false;
		}
	}

	/**
	 * Shows the refreshing header and calls onRefresh, as a pull would.
	 */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setHeaderHeight(headerHeight);
		headerView.setText("正在刷新...");
		// Scrolls to the header so its refreshing text is seen.
		setSelection(0);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setText("下拉刷新");
		setHeaderHeight(1);
	}

	/**
	 * Called when a load is to start from the footer.
	 */
	final void startLoadMore() {
		// One load at a time, and none during a refresh. Until the owner calls stopLoadMore no
		// further load starts.
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText("查看更多");
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
		params.height = Math.max(1, height);
		headerView.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is -1 when this view did not see the gesture's down event.
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Works only at the top and not while refreshing. Once pulled, moving up shrinks the
			// header again.
			if (!refreshing && getFirstVisiblePosition() == 0 && (pulled > 0 || deltaY > 0)) {
				// Half the finger's travel goes into the header. At density 2 the header is 120
				// px, so releasing to refresh takes about 240 px of travel.
				pulled = Math.max(0, pulled + (int) (deltaY * PULL_RATIO));
				setHeaderHeight(pulled);
				headerView.setText(pulled > headerHeight ? "松开刷新" : "下拉刷新");
				// While the header is open, the move is taken here and the list does not scroll.
				if (pulled > 0) {
					return true;
				}
			}
			break;
		// Up, cancel and any other action end the pull.
		default:
			lastY = -1;
			if (!refreshing && pulled > 0) {
				// Past the threshold the release refreshes as startRefresh does. Otherwise the
				// header closes without one.
				if (pulled > headerHeight) {
					pulled = 0;
					refreshing = false;
					startRefresh();
				} else {
					pulled = 0;
					setHeaderHeight(1);
				}
			}
			break;
		}
		// Down events and moves that do not pull still reach the list.
		return super.onTouchEvent(ev);
	}
}
