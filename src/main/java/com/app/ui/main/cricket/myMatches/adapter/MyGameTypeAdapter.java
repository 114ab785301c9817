/*
 * Lists game types as item_game_type rows, each with an icon and a capitalised name, and
 * highlights one selected row. The selection is held only in isPosition. setIsPosition stores a
 * new index and rebinds every row, and setData marks a row activated only when its position equals
 * that index. Clicks forward the position stored in the view's tag, together with the view, to
 * performItemClick.
 */
package com.app.ui.main.cricket.myMatches.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.GameTypeModel;
import com.breleven.R;

import java.util.List;

public class MyGameTypeAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<GameTypeModel> list;
    /**
     * -1 matches no row, since adapter positions start at 0, so nothing is highlighted until
     * setIsPosition is called.
     */
    private int isPosition = -1;

    public MyGameTypeAdapter(Context context, List<GameTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsPosition(int pos) {
        isPosition = pos;
        // A full rebind is needed because both the previously selected row and the newly selected
        // row must change their activated state.
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_game_type));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }


    private class ViewHolder extends BaseViewHolder {

        ImageView iv_image;
        LinearLayout ll_layout_game;
        TextView tv_game_type;

        public ViewHolder(View view) {
            super(view);
            ll_layout_game = view.findViewById(R.id.ll_layout_game);
            iv_image = view.findViewById(R.id.iv_image);
            tv_game_type = view.findViewById(R.id.tv_game_type);

        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            GameTypeModel gameTypeModel = list.get(position);

            // An empty icon string skips loading and sets the placeholder drawable directly;
            // otherwise loadImage gets the placeholder as its fallback and no progress bar.
            if (!gameTypeModel.getIcon().isEmpty()) {
                ((AppBaseActivity)context).loadImage(context, iv_image,null,gameTypeModel.getIcon(),R.drawable.dummy_logo,100);
            }else {
                iv_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dummy_logo));
            }

            tv_game_type.setText(gameTypeModel.capitalize(gameTypeModel.getGname()));
            // Both branches run because holders are recycled; e.g. with isPosition 2, only the row
            // at position 2 is activated, and a holder reused from row 2 for row 5 is cleared.
            if (position == isPosition){
                ll_layout_game.setActivated(true);
            }else {
                ll_layout_game.setActivated(false);
            }

        }


        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold an Integer position, or the cast throws.
            performItemClick((Integer) v.getTag(),v);
        }

    }
}
