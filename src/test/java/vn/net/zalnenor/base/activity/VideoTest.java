package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile510.travel.dalat.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.net.zalnenor.base.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void gridListsVideosNewestFirstWithThumbnails() {
		List<String> images = TestSupport.recordImageRequests();
		VideoActivity screen = TestSupport.openFromHome(R.id.menu_videos);

		String[] names = {"Datanla Falls", "Da Lat Night Market", "Xuan Huong Lake"};
		assertEquals(names.length, screen.gridView.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) screen.gridView.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
		}
		TestSupport.waitFor(() -> images.contains("http://i.ytimg.com/vi/dlDatanla01/hqdefault.jpg")
				&& images.contains("http://i.ytimg.com/vi/dlXuanHuong/hqdefault.jpg"));
		ImageView thumb = screen.gridView.getChildAt(0).findViewById(R.id.imgThumb);
		assertEquals(R.drawable.video_thumb, shadowOf(thumb.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingAVideoPlaysItsEmbedAndALoadErrorKeepsThePlayerHidden() {
		VideoActivity screen = TestSupport.openFromHome(R.id.menu_videos);
		View row = screen.gridView.getChildAt(1);
		screen.gridView.performItemClick(row, 1, 1);

		WebView player = screen.webView;
		assertTrue(shadowOf(player).getLastLoadData().data.contains("https://www.youtube.com/embed/dlNightMkt1\""));
		WebViewClient client = shadowOf(player).getWebViewClient();
		client.onPageStarted(player, "about:blank", null);
		client.onReceivedError(player, -2, "offline", "https://www.youtube.com/embed/dlNightMkt1");
		client.onPageFinished(player, "about:blank");

		assertEquals("Can't load this video", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, player.getVisibility());
	}
}
