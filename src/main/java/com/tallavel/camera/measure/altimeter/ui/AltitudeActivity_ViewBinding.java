/*
 * Binds AltitudeActivity's back view when constructed, routing its debounced clicks to
 * onViewClicked. unbind drops the listener and the view reference. unbind may run only once,
 * because the cleared target makes any later call throw IllegalStateException.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class AltitudeActivity_ViewBinding implements Unbinder {
  private AltitudeActivity target;

  private View backView;

  public AltitudeActivity_ViewBinding(final AltitudeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ig_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AltitudeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
