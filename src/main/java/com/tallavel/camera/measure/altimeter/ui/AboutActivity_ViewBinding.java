/*
 * Binds AboutActivity's views when constructed. It looks up the required title text view into the
 * activity's title_tv field and wires the back view's clicks to the activity's Onclick method
 * through a debouncing listener. unbind reverses both steps by clearing the field and the
 * listener. It may run only once, because a second call finds target null and throws.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_back_textView, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target is cleared before the views, so a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
