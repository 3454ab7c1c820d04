/*
 * Connects MapActivity's five view fields to views in its layout. bind finds each required id,
 * casts it to the field's declared type and fails with the field's description when an id is
 * absent. The declared types are TextView, LinearLayout or MapView. unbind sets all five fields
 * back to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.btnMe, "field 'btnMe'");
    target.meButton = finder.castView(view, R.id.btnMe, "field 'btnMe'");
    view = finder.findRequiredView(source, R.id.btnRouter, "field 'btnRouter'");
    target.routerButton = finder.castView(view, R.id.btnRouter, "field 'btnRouter'");
    view = finder.findRequiredView(source, R.id.layoutBottomMap, "field 'layoutBottomMap'");
    target.bottomLayout = finder.castView(view, R.id.layoutBottomMap, "field 'layoutBottomMap'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.mapView = finder.castView(view, R.id.map, "field 'map'");
  }

  /**
   * Clears every field that bind filled, so code running after unbind must not touch these views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.meButton = null;
    target.routerButton = null;
    target.bottomLayout = null;
    target.mapView = null;
  }
}
