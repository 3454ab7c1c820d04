package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;

import com.mobile510.travel.dalat.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.net.zalnenor.base.Launch;
import vn.net.zalnenor.base.TestSupport;
import vn.net.zalnenor.base.dbmanager.TravelQueries;
import vn.net.zalnenor.base.dbmanager.model.TravelApp;

@RunWith(RobolectricTestRunner.class)
public class TravelAppTest {
	private final Application application = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	private static TravelAppActivity openLoaded() {
		TravelAppActivity screen = TestSupport.openFromHome(R.id.menu_travelapps);
		TestSupport.waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
		return screen;
	}

	private static List<String> listed(TravelAppActivity screen) {
		ListAdapter adapter = screen.listView.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TravelApp) adapter.getItem(i)).name);
		}
		return names;
	}

	@Test
	public void fetchedAppsAreSavedOnceAndListed() throws Exception {
		server = Launch.startContentServer(application);
		TravelAppActivity screen = openLoaded();

		assertEquals(List.of("Nha Trang", "Hue", "Hoi An", "Da Nang"), listed(screen));
		View row = screen.listView.getAdapter().getView(0, null, screen.listView);
		assertEquals("Nha Trang Travel Guide",
				((android.widget.TextView) row.findViewById(R.id.txtPositionName)).getText().toString());

		openLoaded();
		assertEquals(4, TravelQueries.getAllApps().size());
	}

	@Test
	public void withTheServerDownTheStoredAppsAreListed() {
		new TravelApp("Sa Pa", "com.example.travel.sapa").save();
		TravelAppActivity screen = openLoaded();

		assertEquals(List.of("Sa Pa"), listed(screen));
	}

	@Test
	public void anEmptyAnswerOrAnItemWithoutNoteListsTheStoredApps() throws Exception {
		new TravelApp("Sa Pa", "com.example.travel.sapa").save();
		final String[] answer = {"[]"};
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				URI.create(application.getString(R.string.api_endpoint)).getPort()), 0);
		server.createContext("/GetItemByCateId", exchange -> {
			byte[] body = answer[0].getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		assertEquals(List.of("Sa Pa"), listed(openLoaded()));

		answer[0] = "[{\"FAppId\": 10, \"FItemCateId\": 41}]";
		assertEquals(List.of("Sa Pa"), listed(openLoaded()));
	}

	@Test
	public void searchFiltersByNameWithoutDiacritics() throws Exception {
		server = Launch.startContentServer(application);
		TravelAppActivity screen = openLoaded();

		screen.searchInput.setText("Đà");
		assertEquals(List.of("Da Nang"), listed(screen));

		screen.searchInput.setText("xyz");
		assertEquals(View.VISIBLE, screen.emptyView.getVisibility());

		float iconX = screen.searchInput.getWidth() - screen.searchInput.getPaddingRight() - 1;
		TestSupport.drag(screen.searchInput, iconX, iconX);
		assertEquals("", screen.searchInput.getText().toString());
		assertEquals(4, listed(screen).size());
		assertEquals(View.GONE, screen.emptyView.getVisibility());
	}

	@Test
	public void tappingAnAppOpensItsStorePage() {
		new TravelApp("Hue", "com.example.travel.hue").save();
		TravelAppActivity screen = openLoaded();

		screen.listView.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.travel.hue", shadowOf(screen).getNextStartedActivity().getDataString());

		shadowOf(application).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.travel.hue"));
		TestSupport.addHandler(web, "com.example.browser");
		screen.listView.performItemClick(null, 0, 0);
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}
}
