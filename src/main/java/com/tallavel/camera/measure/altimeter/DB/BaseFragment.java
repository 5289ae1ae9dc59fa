package com.tallavel.camera.measure.altimeter.DB;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: initView builds the root view, and loadBanner runs once the view
 * exists, before the fragment resumes.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    protected View rootView;

    public abstract View initView();

    public abstract void loadBanner();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBanner();
    }
}
