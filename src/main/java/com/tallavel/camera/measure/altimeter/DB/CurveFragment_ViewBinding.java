/*
 * Connects CurveFragment's dbBannerad field to the R.id.db_bannerad view, and clears the field on
 * unbind.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class CurveFragment_ViewBinding implements Unbinder {
    private CurveFragment target;

    public CurveFragment_ViewBinding(CurveFragment target, View source) {
        this.target = target;
        // This throws if the view is missing or is not a LinearLayout.
        target.dbBannerad = Utils.findRequiredViewAsType(source, R.id.db_bannerad, "field 'dbBannerad'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CurveFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.dbBannerad = null;
    }
}
