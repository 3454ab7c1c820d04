/*
 * Binds the five views of UnderstandActivity from its inflated layout into the activity's fields,
 * and clears them again on unbind. bind looks up each id with findRequiredView, so a layout that
 * lacks one of these ids fails at bind time instead of leaving a null field. castView then
 * converts each view to the field's declared type.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;

public class UnderstandActivity$$ViewBinder<T extends UnderstandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layoutBottomSub, "field 'layoutBottomSub'");
    target.bottomSubLayout = finder.castView(view, R.id.layoutBottomSub, "field 'layoutBottomSub'");
    view = finder.findRequiredView(source, R.id.listviewSub, "field 'listviewSub'");
    target.subListView = finder.castView(view, R.id.listviewSub, "field 'listviewSub'");
    view = finder.findRequiredView(source, R.id.scrollViewMain, "field 'scrollViewMain'");
    target.mainScrollView = finder.castView(view, R.id.scrollViewMain, "field 'scrollViewMain'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.webView = null;
    target.bottomSubLayout = null;
    target.subListView = null;
    target.mainScrollView = null;
  }
}
