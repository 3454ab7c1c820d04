/*
 * Tests the photo screen. The index wraps from 1 to 18 and back, and the image loader is asked for
 * the matching asset each time. Saving copies the current asset to external storage, or toasts an
 * error when the target path is a directory.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.mobile510.travel.dalat.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.net.zalnenor.base.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void browsingWrapsAroundAndTheImageFollows() {
		// Recording starts before the screen opens so the first load is captured. Loads run on
		// loader threads, hence waitFor.
		List<String> images = TestSupport.recordImageRequests();
		PhotoActivity screen = TestSupport.openFromHome(R.id.menu_photos);
		assertEquals("1/18", screen.indexView.getText().toString());
		TestSupport.waitFor(() -> images.contains("assets://Photos/1.jpg"));

		screen.findViewById(R.id.btnPrevious).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("18/18", screen.indexView.getText().toString());
		TestSupport.waitFor(() -> images.contains("assets://Photos/18.jpg"));

		screen.findViewById(R.id.btnNext).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/18", screen.indexView.getText().toString());
		// The third request must be photo 1 again, so the requests are 1, 18, 1 with no other
		// loads between them.
		TestSupport.waitFor(() -> images.size() == 3 && images.get(2).equals("assets://Photos/1.jpg"));
	}

	@Test
	public void saveCopiesThePhotoToExternalStorage() throws Exception {
		PhotoActivity screen = TestSupport.openFromHome(R.id.menu_photos);
		screen.findViewById(R.id.btnNext).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		screen.findViewById(R.id.btnHeaderRight).performClick();
		// The name comes from app_name and the 1-based index, so after one next it is _2.jpg,
		// matching the asset Photos/2.jpg.
		File saved = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "_2.jpg");
		try (InputStream asset = screen.getAssets().open("Photos/2.jpg")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
		assertEquals("Save this photo successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveThatCannotWriteSaysSo() {
		PhotoActivity screen = TestSupport.openFromHome(R.id.menu_photos);
		// A directory at the target file's path makes writing the photo fail.
		new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "_1.jpg").mkdirs();

		screen.findViewById(R.id.btnHeaderRight).performClick();
		assertEquals("Can not save this photo", ShadowToast.getTextOfLatestToast());
	}
}
