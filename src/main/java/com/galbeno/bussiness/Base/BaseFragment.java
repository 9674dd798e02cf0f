package com.galbeno.bussiness.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * sp and activity are set in onAttach, before the subclasses' onCreate reads them. The view is the
 * class's @ContentView layout, inflated and injected by xUtils.
 */
public class BaseFragment extends Fragment {
    protected SharedPreferencesHelper sp;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        sp = new SharedPreferencesHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
}
