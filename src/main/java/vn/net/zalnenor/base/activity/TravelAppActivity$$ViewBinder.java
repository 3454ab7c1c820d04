/*
 * Connects TravelAppActivity to its layout. bind finds each required view by id and stores it in
 * the matching field, and unbind clears all five fields. The progress bar is assigned as a plain
 * View with no cast, because its field is declared as View.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;

import vn.net.zalnenor.base.view.ClearableEditText;

public class TravelAppActivity$$ViewBinder<T extends TravelAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.inputSearch, "field 'inputSearch'");
    target.searchInput = finder.castView(view, R.id.inputSearch, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.txtNoMenu, "field 'txtNoMenu'");
    target.emptyView = finder.castView(view, R.id.txtNoMenu, "field 'txtNoMenu'");
    // The description says mListView while the field is listView; the text only shows up in the
    // error when the view is missing.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.listView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.progressBar = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.searchInput = null;
    target.emptyView = null;
    target.listView = null;
    target.progressBar = null;
  }
}
