/*
 * Builds a dialog with no title bar from the AR help layout. Its close control only forwards the
 * click to an optional listener and never dismisses the dialog itself, so any listener that wants
 * the dialog gone must dismiss it.
 */
package com.tallavel.camera.measure.altimeter.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.tallavel.camera.measure.altimeter.R;

/**
 * How to measure with the AR tape measure. Its close control tells the dismiss listener, which
 * decides what happens.
 */
public class HelpDialog extends Dialog {

    private DialogDismissListener dismissListener;

    public interface DialogDismissListener {
        void onDismiss();
    }

    public HelpDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView, because the platform
        // refuses window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ar_help);
        findViewById(R.id.help_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping close does nothing at all.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
