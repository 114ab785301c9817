/*
 * Base for fragments: onCreateView inflates the subclass's layout id without attaching it to the
 * container, and initializeComponent, empty by default, runs from onActivityCreated, when both the
 * view and the activity are available.
 */
package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates getLayoutResourceId() and calls initializeComponent() once its view
 * and activity exist.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract int getLayoutResourceId();

    public void initializeComponent() {
    }

    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeComponent();
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isFinishing() {
        // True when the fragment has no activity, its activity is finishing, or it is no longer
        // added; the null check comes first, so isFinishing is never called on null.
        return getActivity() == null || getActivity().isFinishing() || !isAdded();
    }
}
