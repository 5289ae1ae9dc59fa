/*
 * Binds SettingActivity's views. Two fields on the activity are filled, and nine clickable views
 * get debounced listeners. Eight of them call onClick(View), which tells them apart by id. The QQ
 * view calls the no-argument onViewClicked() instead. Every view is kept in a field so that unbind
 * can detach its listener, and unbind may run only once.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tallavel.camera.measure.altimeter.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View feedBackView;

  private View backView;

  private View givePraiseView;

  private View aboutView;

  private View wenjuanView;

  private View yonghuxieyiView;

  private View yinsizhengceView;

  private View sysView;

  private View qqView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The field topbar_share_textView is bound to the R.id.title_tv view. The name and the id
    // differ, so renaming either one must keep the pair matched.
    target.topbar_share_textView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'topbar_share_textView'", TextView.class);
    // fbLay is cast to MaterialRippleLayout, so the layout must declare that type for this id, or
    // binding fails at runtime with the field named in the error.
    target.fbLay = Utils.findRequiredViewAsType(source, R.id.fbLay, "field 'fbLay'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.feedBack, "method 'onClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_back_textView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_priase, "method 'onClick'");
    givePraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenjuan, "method 'onClick'");
    wenjuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yonghuxieyi, "method 'onClick'");
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsizhengce, "method 'onClick'");
    yinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys, "method 'onClick'");
    sysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // QQ is the only view sent to onViewClicked(), which gets no View argument, so it cannot share
    // a handler that branches on id.
    view = Utils.findRequiredView(source, R.id.QQ, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets its two fields be nulled after this.target is cleared. A
    // repeated unbind throws before any listener is touched.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar_share_textView = null;
    target.fbLay = null;

    feedBackView.setOnClickListener(null);
    feedBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    givePraiseView.setOnClickListener(null);
    givePraiseView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    wenjuanView.setOnClickListener(null);
    wenjuanView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsizhengceView.setOnClickListener(null);
    yinsizhengceView = null;
    sysView.setOnClickListener(null);
    sysView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
