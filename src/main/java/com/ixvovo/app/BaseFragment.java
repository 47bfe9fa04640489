/*
 * Abstract fragment base: onCreateView inflates the subclass's layout, binds it with ButterKnife,
 * then calls the afterViewBound hook; showMessage forwards an analytics event to the application.
 */
package com.ixvovo.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 建立 Fragment Base Class
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Layout resource that onCreateView inflates for each subclass.
     */
    protected abstract int getLayoutId();

    /**
     * Resolves the three resource ids to strings and passes them with str to
     * MyApplication.trackEvent; under any other Application class nothing is sent.
     */
    public void showMessage(int category, int label, int act, String str) {
        if (getActivity().getApplication() instanceof MyApplication) {
            ((MyApplication) getActivity().getApplication()).trackEvent(
                    getString(category), getString(label), getString(act), str);
        }
    }

    /**
     * 透過 Layout id,裝載此版面後,就進行 butterknife bind
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after bind, so bound view fields are already set when a subclass's override runs.
        afterViewBound();
        return view;
    }

    public void afterViewBound () {}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
