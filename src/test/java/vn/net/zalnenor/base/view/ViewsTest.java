package vn.net.zalnenor.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	@Test
	public void theMoreListPinsTheHeaderOfTheSectionAtItsTop() {
		Activity more = TestSupport.openFromHome(R.id.menu_moreinfo);
		PinnedSectionListView list = more.findViewById(R.id.listView);

		int[][] scrolls = {{3, 0}, {8, 6}, {0, -1}};
		for (int[] scroll : scrolls) {
			list.setSelection(scroll[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(scroll[1], list.pinnedPosition);
		}
	}

	@Test
	public void theGuideStripScrollsWithinItsRows() {
		Activity guide = TestSupport.openFromHome(R.id.menu_seeing);
		HorizontalListView strip = guide.findViewById(R.id.listviewSub);
		View first = strip.getChildAt(0);
		View last = strip.getChildAt(strip.getChildCount() - 1);
		assertEquals(0, first.getLeft());
		assertTrue(last.getRight() > strip.getWidth());

		TestSupport.drag(strip, 200, 150);
		assertTrue(first.getLeft() < 0);

		TestSupport.drag(strip, 300, -3000);
		assertEquals(strip.getWidth(), last.getRight());

		TestSupport.drag(strip, 0, 5000);
		assertEquals(0, first.getLeft());
	}
}
