package vn.net.zalnenor.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PinnedSectionListViewTest {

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
}
