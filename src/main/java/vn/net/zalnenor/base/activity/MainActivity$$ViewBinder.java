/*
 * Wires MainActivity's views for ButterKnife. bind finds the title label and stores it in the
 * activity's titleView field. It then gives each menu view a click listener that calls the
 * activity method of the same name, passing the clicked view. unbind clears titleView again.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.travel.dalat.R;

/**
 * T is bounded by MainActivity so the binder can write titleView and call the menu handlers
 * directly on the target.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, and the error names the description
   * string, so every id here must exist in the inflated layout. target is final because each
   * anonymous listener captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    // castView converts the found view to the declared type of titleView, an AutoResizeTextView,
    // and reports the same field description if the layout holds a different view type.
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    // The local view is reused for every lookup, and after bind returns only the listener keeps
    // each menu view's reference.
    view = finder.findRequiredView(source, R.id.menu_understand, "method 'menu_understand'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is forwarded as sender; the handlers in MainActivity do not read it.
        target.menu_understand(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_photos, "method 'menu_photos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_photos(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_hotels, "method 'menu_hotels'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_hotels(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_videos, "method 'menu_videos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_videos(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_weather, "method 'menu_weather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_weather(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_eating, "method 'menu_eating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_eating(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_maps, "method 'menu_maps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_maps(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_buying, "method 'menu_buying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_buying(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_getout, "method 'menu_getout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_getout(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_getaround, "method 'menu_getaround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_getaround(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_getin, "method 'menu_getin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_getin(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_doing, "method 'menu_doing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_doing(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_seeing, "method 'menu_seeing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_seeing(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_drinking, "method 'menu_drinking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_drinking(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_staysafe, "method 'menu_staysafe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_staysafe(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_cope, "method 'menu_cope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_cope(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_travelapps, "method 'menu_travelapps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_travelapps(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_moreinfo, "method 'menu_moreinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menu_moreinfo(v);
      }
    });
  }

  /**
   * Only titleView is cleared; the click listeners set in bind stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
