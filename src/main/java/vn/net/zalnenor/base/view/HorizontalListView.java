/*
 * Lays out one child per adapter row, left to right, shifted by scrollOffset. Drags go to the
 * gesture detector, which changes the offset and asks for a layout. onLayout then rebinds every
 * row, measures it, clamps the offset to the content width and places the children. Because child
 * i is always row i, a tap finds its row by the child's bounds.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows out side by side and scrolls horizontally. A tap on a row
 * goes to the OnItemClickListener; notifyDataSetChanged rebinds the rows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * How far the rows are scrolled to the left, in pixels.
	 */
	private int scrollOffset;
	private final GestureDetector gestureDetector;

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// A data change only asks for a layout, since onLayout rebinds all rows anyway;
			// invalidation drops the views so the rows are rebuilt without reuse.
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			removeAllViewsInLayout();
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true for the down event keeps the detector receiving the scroll and
				// tap that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the offset grows and the
				// rows move left; onLayout clamps it.
				scrollOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		// The adapter must not be null, since the observer is registered on it directly.
		adapter.registerDataSetObserver(dataSetObserver);
		scrollOffset = 0;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Every row is bound again, reusing the view at its place, so changed data shows.
		int height = bottom - top;
		int count = adapter.getCount();
		// Children past the row count are dropped from the end, so the loop below can match child
		// i to row i.
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		int totalWidth = 0;
		for (int i = 0; i < count; i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			// The view at index i is offered for reuse; if the adapter returns another view, it
			// takes the old one's place at the same index.
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, i, params == null ? generateDefaultLayoutParams() : params, true);
			}
			int width = child.getLayoutParams().width;
			// A positive width is used exactly, while wrap or match width (negative values) lets
			// the row take its natural width; the height always matches the list's.
			child.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			totalWidth += child.getMeasuredWidth();
		}
		// For example, 900 px of rows in a 400 px view allow offsets from 0 to 500; when the rows
		// are narrower than the view, the offset is 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, totalWidth - (right - left)));
		int x = -scrollOffset;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; the base class gets only those it doesn't consume.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
