/*
 * Binds ResultActivity's views. Seven required views are cast to TextView or ImageView and stored
 * in the activity's fields, and two views get debounced click listeners. Unlike the other bindings
 * here, both handlers take no arguments. The back view calls Onclick() and the ok view calls
 * onViewClicked(), and neither method receives the view that was clicked.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View backView;

  private View okView;

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.horizontaltext = Utils.findRequiredViewAsType(source, R.id.horizontaltext, "field 'horizontaltext'", TextView.class);
    target.verticaltext = Utils.findRequiredViewAsType(source, R.id.verticaltext, "field 'verticaltext'", TextView.class);
    target.heighttext = Utils.findRequiredViewAsType(source, R.id.heighttext, "field 'heighttext'", TextView.class);
    target.uptext = Utils.findRequiredViewAsType(source, R.id.uptext, "field 'uptext'", TextView.class);
    target.downtext = Utils.findRequiredViewAsType(source, R.id.downtext, "field 'downtext'", TextView.class);
    // topbar_fankui is only stored as a field; this binding attaches no listener to it.
    target.topbar_fankui = Utils.findRequiredViewAsType(source, R.id.topbar_fankui, "field 'topbar_fankui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topbar_back_textView, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okid, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws. Otherwise the fields are nulled and both
    // listeners are detached, which breaks the links between the activity and its views held
    // through this object.
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.horizontaltext = null;
    target.verticaltext = null;
    target.heighttext = null;
    target.uptext = null;
    target.downtext = null;
    target.topbar_fankui = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
