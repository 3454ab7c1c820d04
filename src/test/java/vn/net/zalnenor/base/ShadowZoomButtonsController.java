/*
 * Gives ZoomButtonsController's zoom-in, zoom-out and visibility setters empty bodies under
 * Robolectric. The map view can then configure its zoom controls without acting on controls that
 * were never built.
 */
package vn.net.zalnenor.base;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric's ZoomButtonsController builds no controls, so the calls osmdroid's
 * MapView makes on them do nothing here.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController extends org.robolectric.shadows.ShadowZoomButtonsController {
	@Implementation
	protected void setZoomInEnabled(boolean enabled) {
	}

	@Implementation
	protected void setZoomOutEnabled(boolean enabled) {
	}

	@Implementation
	protected void setVisible(boolean visible) {
	}
}
