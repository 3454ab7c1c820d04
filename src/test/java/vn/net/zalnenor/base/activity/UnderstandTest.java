package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.TestSupport;
import vn.net.zalnenor.base.view.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class UnderstandTest {

	private static String shownContent(UnderstandActivity screen) {
		return shadowOf(screen.webView).getLastLoadDataWithBaseURL().data;
	}

	private static String title(UnderstandActivity screen) {
		return ((TextView) screen.findViewById(R.id.lblTitle)).getText().toString();
	}

	private static int rowColor(HorizontalListView strip, int position) {
		return ((ColorDrawable) strip.getChildAt(position).findViewById(R.id.linearLayout).getBackground()).getColor();
	}

	private static String rowTitle(HorizontalListView strip, int position) {
		return ((TextView) strip.getChildAt(position).findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void guideWithoutSubGuidesShowsAlone() {
		UnderstandActivity screen = TestSupport.openFromHome(R.id.menu_weather);

		assertEquals("WEATHER", title(screen));
		assertTrue(shownContent(screen).contains("stays cool all year"));
		assertEquals(View.GONE, screen.bottomSubLayout.getVisibility());
	}

	@Test
	public void subGuidesShowInTheStripAndTapSwitchesContent() {
		UnderstandActivity screen = TestSupport.openFromHome(R.id.menu_seeing);
		HorizontalListView strip = screen.subListView;

		assertEquals("SEEING", title(screen));
		assertEquals(View.VISIBLE, screen.bottomSubLayout.getVisibility());
		assertEquals(3, strip.getChildCount());
		assertEquals("Xuan Huong Lake", rowTitle(strip, 0));
		assertEquals("Crazy House", rowTitle(strip, 1));
		assertTrue(shownContent(screen).contains("heart of the city"));
		assertEquals(Color.parseColor("#009400"), rowColor(strip, 0));

		View second = strip.getChildAt(1);
		float middle = (second.getLeft() + second.getRight()) / 2f;
		TestSupport.drag(strip, middle, middle);

		assertTrue(shownContent(screen).contains("built like a tree"));
		assertEquals(Color.parseColor("#f39c12"), rowColor(strip, 0));
		assertEquals(Color.parseColor("#009400"), rowColor(strip, 1));
	}

	@Test
	public void copeListsTheContactGuides() {
		UnderstandActivity screen = TestSupport.openFromHome(R.id.menu_cope);
		HorizontalListView strip = screen.subListView;

		assertEquals("COPE & CONTACT", title(screen));
		assertEquals(2, strip.getChildCount());
		assertEquals("Cope", rowTitle(strip, 0));
		assertEquals("Contact", rowTitle(strip, 1));
		assertTrue(shownContent(screen).contains("ATMs"));
	}
}
