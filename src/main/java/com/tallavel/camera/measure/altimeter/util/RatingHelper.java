package com.tallavel.camera.measure.altimeter.util;

import android.content.Context;

import com.cysano.common.util.PreferencesUtil;

/**
 * Whether the screens may ask for a store rating at all: the setting show_rating, on unless it is
 * turned off. The screens also hide their rate button once it was pressed (pj_count).
 */
public class RatingHelper {

    public static boolean shouldShowRating(Context context) {
        return (boolean) PreferencesUtil.get(context, "show_rating", true);
    }
}
