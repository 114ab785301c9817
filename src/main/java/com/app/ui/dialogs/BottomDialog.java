/*
 * Shows four reward rows in a dialog. setupDialog makes the window a full-width strip at the
 * bottom of the screen, as tall as its content, with the dialog_animatrion animation.
 * initializeComponent sends taps on all four rows to onClick. onClick picks the activity class for
 * the tapped row, starts it, and dismisses the sheet.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.app.appbase.AppBaseDialogFragment;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.add_cash.DailyCashActivity;
import com.app.ui.bonus.BonusActivity;
import com.app.ui.offer.OfferActivity;
import com.base.BaseFragment;
import com.breleven.R;

/**
 * The rewards sheet of the bottom bar, anchored to the bottom of the screen: daily cash, offers,
 * refer and earn, bonus. A choice opens its screen and closes the sheet.
 */
public class BottomDialog extends AppBaseDialogFragment {

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_bottom;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The window's attributes are changed in place: BOTTOM gravity with MATCH_PARENT width and
        // WRAP_CONTENT height puts the dialog along the bottom edge.
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.windowAnimations = R.style.dialog_animatrion;
        wlmp.gravity = Gravity.BOTTOM;
        wlmp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        getView().findViewById(R.id.tv_daily_cash).setOnClickListener(this);
        getView().findViewById(R.id.tv_offers).setOnClickListener(this);
        getView().findViewById(R.id.tv_refer).setOnClickListener(this);
        getView().findViewById(R.id.tv_bonus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choosing only the class in the switch lets a single startActivity and dismiss serve all
        // four rows.
        Class<?> screen;
        switch (v.getId()) {
            case R.id.tv_daily_cash:
                screen = DailyCashActivity.class;
                break;
            case R.id.tv_offers:
                screen = OfferActivity.class;
                break;
            case R.id.tv_refer:
                screen = ReferActivity.class;
                break;
            case R.id.tv_bonus:
                screen = BonusActivity.class;
                break;
            // Any other view id returns without starting a screen and leaves the sheet open.
            default:
                return;
        }
        // The activity is started before dismiss, with the host activity as the context.
        startActivity(new Intent(getActivity(), screen));
        dismiss();
    }
}
