package com.cysano.common;

import com.cysano.adadapter.AdInfo;
import com.cysano.ttad.TtAdManager;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The TtAdManager behind AdManager, recording the requests it is handed and its destroyAd calls.
 * With load false it stops there, so a test can answer for the SDK.
 */
public class RecordingAdAdapter extends TtAdManager {

    public final List<AdInfo> requests = new ArrayList<>();
    public int destroyed = 0;
    private final boolean load;

    private RecordingAdAdapter(boolean load) {
        this.load = load;
    }

    public static RecordingAdAdapter install(boolean load) {
        RecordingAdAdapter adapter = new RecordingAdAdapter(load);
        ReflectionHelpers.setField(AdManager.getInstance(), "adAdapter", adapter);
        return adapter;
    }

    @Override
    public void showAd(AdInfo adInfo) {
        requests.add(adInfo);
        if (load) {
            super.showAd(adInfo);
        }
    }

    @Override
    public void destroyAd() {
        destroyed++;
        super.destroyAd();
    }
}
