/*
 * On every scroll, works out which section header should float at the top and how far the next
 * header pushes it. dispatchDraw then draws that header view over the list; the view comes from
 * the adapter but is never added as a child. pinnedView, pinnedPosition and pinnedOffset carry the
 * result from the scroll step to drawing.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section at its top pinned there while the section
 * scrolls under it. Header rows are those whose view type the adapter's isPinned accepts.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * Implemented by the adapter: which view types are section headers.
	 */
	public interface PinnedSection {
		boolean isPinned(int viewType);
	}

	private static final int SHADOW_HEIGHT_DP = 8;

	/**
	 * Adapter position of the header drawn pinned, or -1 when none is.
	 */
	int pinnedPosition = -1;
	private View pinnedView;
	/**
	 * How far the pinned header is pushed up by the next header, in pixels (0 or less).
	 */
	private int pinnedOffset;
	private GradientDrawable shadow;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				updatePinnedSection(firstVisibleItem, visibleItemCount);
			}
		});
	}

	public void setShadowVisible(boolean visible) {
		if (visible) {
			// Semi-transparent black fading to transparent, drawn below the pinned header.
			shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[]{0x66000000, 0x00000000});
		} else {
			shadow = null;
		}
		invalidate();
	}

	private boolean isHeader(ListAdapter adapter, int position) {
		return ((PinnedSection) adapter).isPinned(adapter.getItemViewType(position));
	}

	private void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		View firstChild = getChildAt(0);
		int header = -1;
		if (adapter instanceof PinnedSection && firstChild != null) {
			// Walks back from the first visible row to the nearest header at or above it; rows
			// before any header leave nothing pinned.
			for (int i = firstVisibleItem; i >= 0; i--) {
				if (isHeader(adapter, i)) {
					header = i;
					break;
				}
			}
		}
		// A header that starts at the very top needs no pinned copy.
		if (header == firstVisibleItem && firstChild.getTop() >= getPaddingTop()) {
			header = -1;
		}
		if (header == -1) {
			pinnedPosition = -1;
			pinnedView = null;
			return;
		}
		// The header view is rebuilt only when the pinned position changes, and the previous
		// pinned view is passed to the adapter for reuse.
		if (header != pinnedPosition) {
			pinnedView = adapter.getView(header, pinnedView, this);
			// Measured to the list's inner width and its natural height, then laid out at the
			// origin by hand, since the list never lays it out.
			pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft()
							- getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = header;
		}
		// The next header pushes the pinned one up as it reaches it.
		pinnedOffset = 0;
		for (int i = 1; i < visibleItemCount; i++) {
			if (isHeader(adapter, firstVisibleItem + i)) {
				int top = getChildAt(i).getTop() - getPaddingTop();
				// For example, a 60 px pinned header with the next header 40 px below the padding
				// gives -20, drawing the pinned one 20 px higher; at 100 px the offset is 0.
				pinnedOffset = Math.min(0, top - pinnedView.getMeasuredHeight());
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView == null) {
			return;
		}
		canvas.save();
		// Drawn after the rows so that it covers them, at the top padding moved up by
		// pinnedOffset.
		canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
		canvas.clipRect(0, 0, getWidth(), pinnedView.getHeight() + getShadowHeight());
		drawChild(canvas, pinnedView, getDrawingTime());
		if (shadow != null) {
			shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(),
					pinnedView.getHeight() + getShadowHeight());
			shadow.draw(canvas);
		}
		canvas.restore();
	}

	private int getShadowHeight() {
		// 8 dp in pixels, truncated: 16 px at density 2 and 12 px at density 1.5.
		return shadow == null ? 0 : (int) (SHADOW_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}
}
