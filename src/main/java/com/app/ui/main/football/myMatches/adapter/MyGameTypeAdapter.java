/*
 * Binds a list of game-type models to rows showing an icon and a capitalised name, and highlights
 * at most one row. The highlighted index is held in isPosition. It is set from outside through
 * setIsPosition and compared with each row's position in setData as rows are bound. The layout's
 * activated state carries the highlight.
 */
package com.app.ui.main.football.myMatches.adapter;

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
     * Starts at -1, which no adapter position equals, so no row is activated until setIsPosition
     * is called.
     */
    private int isPosition = -1;

    public MyGameTypeAdapter(Context context, List<GameTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsPosition(int isPosition) {
        this.isPosition = isPosition;
        // Rebinds every row, so the old highlighted row is cleared and the new one is activated in
        // the same pass.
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

    private class ViewHolder extends BaseViewHolder{
        ImageView iv_image;
        TextView tv_game_type;
        LinearLayout ll_layout_game;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_layout_game =  itemView.findViewById(R.id.ll_layout_game);
            iv_image =  itemView.findViewById(R.id.iv_image);
            tv_game_type =  itemView.findViewById(R.id.tv_game_type);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;

            GameTypeModel gameTypeModel = list.get(position);

            // An empty icon string skips the image load and shows the bundled placeholder
            // directly. The cast below requires the context passed to the constructor to be an
            // AppBaseActivity.
            if (!gameTypeModel.getIcon().isEmpty()) {
                ((AppBaseActivity) context).loadImage(context, iv_image, null, gameTypeModel.getIcon(), R.drawable.dummy_logo, 100);
            } else {
                iv_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dummy_logo));
            }

            tv_game_type.setText(gameTypeModel.capitalize(gameTypeModel.getGname()));

            if (position == isPosition) {
                ll_layout_game.setActivated(true);
            } else {
                ll_layout_game.setActivated(false);
            }
        }

        @Override
        public void onClick(View v) {
            performItemClick((int) v.getTag(), v);
        }
    }
}
