/*
 * Base for dialogs: a subclass gives a layout id, which onCreateView inflates, and fills that view
 * in initializeComponent, which runs from onActivityCreated once the view exists. The dialog's key
 * listener offers the back key to handleOnBackPress, so a subclass can keep the dialog open or act
 * before it closes.
 */
package com.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that inflates getLayoutResourceId() as its content and calls initializeComponent()
 * once getView() exists. The back key goes to handleOnBackPress() first.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    public abstract int getLayoutResourceId();

    public abstract void initializeComponent();

    public abstract int getFragmentContainerResourceId(BaseFragment fragment);

    /** Returns true when the back key was used up here. */
    public boolean handleOnBackPress() {
        // With false the back key is not used up, so the dialog handles it as usual and is
        // cancelled.
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the release of the back key reaches handleOnBackPress; the press, and every other
        // key, returns false and goes on to the dialog's usual handling.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && handleOnBackPress());
        return dialog;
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
        // Runs after onCreateView, so a subclass can look up views through getView() here.
        initializeComponent();
    }

    @Override
    public void onClick(View v) {
    }
}
