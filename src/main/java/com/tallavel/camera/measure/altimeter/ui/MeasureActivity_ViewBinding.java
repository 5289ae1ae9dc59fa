/*
 * Binds MeasureActivity's views. It assigns five view fields on the activity, and clicks from five
 * views all go to onViewClicked(View). Two image views are both fields and click targets. For
 * these, the view is looked up once, cast into the field, and then given the listener, so the
 * stored field and the clickable view are the same instance. unbind clears the activity's fields
 * and detaches every listener, and it may run only once.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class MeasureActivity_ViewBinding implements Unbinder {
  private MeasureActivity target;

  private View landingView;

  private View noLandingView;

  private View tvLandingView;

  private View tvNoLandingView;

  private View setHeightView;

  public MeasureActivity_ViewBinding(final MeasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. A missing id or a different
    // widget type fails here, and the message names the field.
    target.tvXheight = Utils.findRequiredViewAsType(source, R.id.tv_xheight, "field 'tvXheight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_landing, "field 'igLanding' and method 'onViewClicked'");
    target.igLanding = Utils.castView(view, R.id.ig_landing, "field 'igLanding'", ImageView.class);
    landingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_no_landing, "field 'igNoLanding' and method 'onViewClicked'");
    target.igNoLanding = Utils.castView(view, R.id.ig_no_landing, "field 'igNoLanding'", ImageView.class);
    noLandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.measureHint = Utils.findRequiredViewAsType(source, R.id.measure_hint, "field 'measureHint'", ImageView.class);
    target.measureTitle = Utils.findRequiredViewAsType(source, R.id.measure_title, "field 'measureTitle'", ImageView.class);
    // tv_landing and tv_no_landing share one handler with the two images, so onViewClicked must
    // branch on v.getId().
    view = Utils.findRequiredView(source, R.id.tv_landing, "method 'onViewClicked'");
    tvLandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_landing, "method 'onViewClicked'");
    tvNoLandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setHeight, "method 'onViewClicked'");
    setHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled, so its fields can
    // still be cleared below.
    MeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXheight = null;
    target.igLanding = null;
    target.igNoLanding = null;
    target.measureHint = null;
    target.measureTitle = null;

    landingView.setOnClickListener(null);
    landingView = null;
    noLandingView.setOnClickListener(null);
    noLandingView = null;
    tvLandingView.setOnClickListener(null);
    tvLandingView = null;
    tvNoLandingView.setOnClickListener(null);
    tvNoLandingView = null;
    setHeightView.setOnClickListener(null);
    setHeightView = null;
  }
}
