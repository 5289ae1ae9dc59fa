/*
 * Wires click handling for MainActivity's layout. The constructor looks up twelve required views
 * under the given source view and sends every click to MainActivity.onClick(View), which must tell
 * the views apart by id. Each view is kept in a field only so that unbind can detach its listener
 * later. No fields on the activity are assigned. Build the binding once after the layout exists
 * and unbind it at most once, because a second unbind throws IllegalStateException.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View gaoduView;

  private View haibaView;

  private View liangjiaoqiView;

  private View zhichiView;

  private View settingView;

  private View fankuiView;

  private View guanbiView;

  private View fankuiBtnView;

  private View tucaoBtnView;

  private View zaoyinView;

  private View arMeasureView;

  private View closeAdView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The quoted text names the failed
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.ll_gaodu, "method 'onClick'");
    gaoduView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, and
    // this holds across all debounced views. A quick double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_haiba, "method 'onClick'");
    haibaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liangjiaoqi, "method 'onClick'");
    liangjiaoqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhichi, "method 'onClick'");
    zhichiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_iv, "method 'onClick'");
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanbi_iv, "method 'onClick'");
    guanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankuibtn, "method 'onClick'");
    fankuiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tucaobtn, "method 'onClick'");
    tucaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zaoyin, "method 'onClick'");
    zaoyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_measure_ll, "method 'onClick'");
    arMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button of the floating ad sends its clicks to the same onClick as the menu
    // entries, so onClick needs a case for its id.
    view = Utils.findRequiredView(source, R.id.iv_main_float_ad_container_close_ad, "method 'onClick'");
    closeAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so any later unbind hits this check. Each listener is removed so
    // the views no longer reach back to the activity through the anonymous listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    gaoduView.setOnClickListener(null);
    gaoduView = null;
    haibaView.setOnClickListener(null);
    haibaView = null;
    liangjiaoqiView.setOnClickListener(null);
    liangjiaoqiView = null;
    zhichiView.setOnClickListener(null);
    zhichiView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
    guanbiView.setOnClickListener(null);
    guanbiView = null;
    fankuiBtnView.setOnClickListener(null);
    fankuiBtnView = null;
    tucaoBtnView.setOnClickListener(null);
    tucaoBtnView = null;
    zaoyinView.setOnClickListener(null);
    zaoyinView = null;
    arMeasureView.setOnClickListener(null);
    arMeasureView = null;
    closeAdView.setOnClickListener(null);
    closeAdView = null;
  }
}
