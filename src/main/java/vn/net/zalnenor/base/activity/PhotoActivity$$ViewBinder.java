/*
 * Connects PhotoActivity to its layout. bind looks up each required view by id and casts it into
 * the matching field of the target. It also wires the previous and next buttons to the activity's
 * handlers through debounced click listeners. unbind later clears the four view fields. bind must
 * run after the content view is set, because every lookup searches the source that is passed in.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.travel.dalat.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.indexPhoto, "field 'indexPhoto'");
    target.indexView = finder.castView(view, R.id.indexPhoto, "field 'indexPhoto'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.photoView = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.layoutBottomPhoto, "field 'layoutBottomPhoto'");
    target.bottomLayout = finder.castView(view, R.id.layoutBottomPhoto, "field 'layoutBottomPhoto'");
    // The button is not kept in a field; only its click listener holds on to it. If the id is
    // missing, the description text appears in the error.
    view = finder.findRequiredView(source, R.id.btnPrevious, "method 'previous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.previous(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.next(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.indexView = null;
    target.photoView = null;
    target.bottomLayout = null;
  }
}
