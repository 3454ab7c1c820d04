/*
 * Shows an osmdroid map with Mapnik tiles and centers it on the device position read from
 * GPSService. A locate button recenters the map and places a single marker there. A route button
 * hands the coordinates to Google Maps as a geo URI. gpsService and gpsReady are set once in
 * initGps and then read by the buttons. The bottom bar's placement follows whether the ad loads.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.mobile510.travel.dalat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import vn.net.zalnenor.base.service.GPSService;
import vn.net.zalnenor.base.utility.FontHelper;

public class MapActivity
    extends BaseActivity {
  @Bind(R.id.lblTitle)
  TextView titleView;
  @Bind(R.id.btnMe)
  LinearLayout meButton;
  @Bind(R.id.btnRouter)
  LinearLayout routerButton;
  @Bind(R.id.layoutBottomMap)
  LinearLayout bottomLayout;
  @Bind(R.id.map)
  MapView mapView;
  /**
   * Created in initGps; read by centerIfLocated, both button handlers and showCurrentPosition, and
   * passed to removeUpdates in onDestroy.
   */
  protected GPSService gpsService;
  /**
   * Set to true only when initGps finds a location available; nothing here resets it.
   */
  protected boolean gpsReady = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_map);
    ButterKnife.bind(this);

    // Order matters: setupClickListeners creates gpsService through initGps, so centerIfLocated
    // must run after it or it would read a null service.
    setupMap();
    setupClickListeners();
    centerIfLocated();
    applyStyles();
    setupAds();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(gpsService);
    // Before this, gpsService is given to LocationManager.removeUpdates as the listener, so
    // location updates stop when the screen goes away.
    super.onDestroy();
  }

  private void setupMap() {
    // Title
    setupHeader(R.drawable.btn_back, "MAPS", 0);

    // Tiles and zoom controls
    mapView.setTileSource(TileSourceFactory.MAPNIK);
    mapView.setBuiltInZoomControls(false);
    // With the built-in zoom buttons turned off, pinch gestures are the only zoom control.
    mapView.setMultiTouchControls(true);
  }

  private void centerIfLocated() {
    // A coordinate of exactly 0.0 counts as no fix, and both must be nonzero. For example,
    // latitude 10.5 with longitude 0.0 is skipped. This check uses the coordinates, not gpsReady.
    if (0.0 != gpsService.getLongitude()
        && 0.0 != gpsService.getLatitude()) {
      showCurrentPosition();
    }
  }

  private void setupClickListeners() {
    initGps();

    meButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (gpsReady) {
          showCurrentPosition();
        } else {
          showMessage("Can not get your location");
        }
      }
    });
    routerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The GPS check comes first, so without a fix the user sees the location message even when
        // Google Maps is missing.
        if (!gpsReady) {
          showMessage("Can not get your location");
        } else if (isGoogleMapsInstalled()) {
          // Locale.ENGLISH keeps a dot as the decimal separator, and %f gives six decimals. For
          // example, latitude 10.5 and longitude 106.7 become geo:10.500000,106.700000 in any
          // device locale.
          Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", gpsService.getLatitude(), gpsService.getLongitude()));
          openViewIntent(gmmIntentUri);
        } else {
          showMessage("Google Maps not installed");
        }
      }
    });
  }

  private void applyStyles() {
    FontHelper.applyTypeface(this, 12, titleView);
    FontHelper.applyTypefaceToViews(this, bottomLayout, 12);
  }

  public void showCurrentPosition() {
    // Position zoom
    IMapController mapController = mapView.getController();
    // Sets zoom level 16 before centering on the current coordinates.
    mapController.setZoom(16);
    GeoPoint startPoint = new GeoPoint(gpsService.getLatitude(), gpsService.getLongitude());
    mapController.setCenter(startPoint);

    // Marker
    OverlayItem startMarker = new OverlayItem("Here", "Current Position", startPoint);
    startMarker.setMarker(getResources().getDrawable(R.drawable.person));
    DefaultResourceProxyImpl resourceProxy = new DefaultResourceProxyImpl(getApplicationContext());
    List<OverlayItem> markers = new ArrayList<OverlayItem>();
    markers.add(startMarker);
    ItemizedIconOverlay<OverlayItem> markerOverlay = new ItemizedIconOverlay<OverlayItem>(markers,
        new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
      @Override
      public boolean onItemSingleTapUp(int index, OverlayItem item) {
        // Returning true consumes the tap, so touching the marker does nothing further.
        return true;
      }

      @Override
      public boolean onItemLongPress(int index, OverlayItem item) {
        return true;
      }
    }, resourceProxy);
    // Clearing first makes repeated locate presses replace the marker instead of stacking copies,
    // but it also removes any other overlay on the map.
    mapView.getOverlays().clear();
    mapView.getOverlays().add(markerOverlay);
  }

  @Override
  protected void setupAds() {
    final LinearLayout adLayout = (LinearLayout) findViewById(R.id.layadDisplay);
    final FrameLayout layadMap = (FrameLayout) findViewById(R.id.layad);
    // Starting state: the ad frame is hidden and the bottom bar is pinned to the parent's bottom
    // edge.
    layadMap.setVisibility(View.GONE);
    final RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
    layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    // setLayoutParams is called after each rule change so the view lays itself out with the
    // modified params object.
    bottomLayout.setLayoutParams(layParams);
    AdManager.getAdView().setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        layadMap.setVisibility(View.VISIBLE);
        // addRule with 0 removes the bottom alignment while the ad frame is shown.
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        bottomLayout.setLayoutParams(layParams);
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // A failed load restores the starting state.
        layadMap.setVisibility(View.GONE);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(layParams);
      }
    });
    AdManager.attachTo(adLayout);
  }

  /*
   * Initiate GPS Service
   */
  protected void initGps() {
    // Each call builds a new GPSService bound to this activity, and all later reads use this
    // instance.
    gpsService = new GPSService(this);

    gpsService.fetchLocation();
    // Without a location, only the settings dialog is offered and gpsReady stays false, so the
    // locate and route buttons report that instead of using 0,0.
    if (!gpsService.available) {
      showMessage("Can not get your location");
      gpsService.showGpsSettingsDialog();
    } else {
      gpsReady = true;
    }
  }

  public boolean isGoogleMapsInstalled() {
    try {
      // Flag 0 asks for no extra metadata; the lookup throws NameNotFoundException when the
      // package is not installed.
      getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public void openViewIntent(Uri gmmIntentUri) {
    Intent mapIntent = new Intent(Intent.ACTION_VIEW);
    mapIntent.setData(gmmIntentUri);
    // When no installed app can handle the URI, nothing starts and no message is shown, which
    // avoids an ActivityNotFoundException.
    if (mapIntent.resolveActivity(getPackageManager()) != null) {
      startActivity(mapIntent);
    }
  }


}
