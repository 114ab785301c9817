/*
 * Lists game types as rows, each with an icon and a capitalized name, and highlights at most one
 * row as the selected one. The selected index lives in isPosition, and every bound row compares
 * its own position against it. setIsPosition stores a new index and rebinds all rows, so the old
 * highlight clears in the same pass. A click on a row is passed on with the position read from the
 * clicked view's tag.
 */
package com.app.ui.main.kabaddi.myMatches.adapter;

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
    private List<GameTypeModel> list;
    private Context context;
    /**
     * Starts at -1, which no position can equal, so no row is highlighted until setIsPosition is
     * called.
     */
    private int isPosition = -1;

    public MyGameTypeAdapter(Context context, List<GameTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsPosition(int position) {
        isPosition = position;
        // Rebinds every row, not only the new one, so the row that was highlighted before is also
        // redrawn without its highlight.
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
        LinearLayout ll_layout_game;
        ImageView iv_image;
        TextView tv_game_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout_game = itemView.findViewById(R.id.ll_layout_game);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_game_type = itemView.findViewById(R.id.tv_game_type);
        }

        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }
            GameTypeModel gameTypeModel = list.get(position);
            // An empty icon URL goes straight to the bundled dummy logo; otherwise the image is
            // loaded from the URL, with the same logo as the fallback.
            if (!gameTypeModel.getIcon().isEmpty()) {
               ((AppBaseActivity) context).loadImage(context, iv_image, null, gameTypeModel.getIcon(), R.drawable.dummy_logo, 100);
            } else {
                iv_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dummy_logo));
            }
            tv_game_type.setText(gameTypeModel.capitalize(gameTypeModel.getGname()));

            // Both branches set the state because a reused row would otherwise keep the highlight
            // it had for another position.
            if (position == isPosition) {
                ll_layout_game.setActivated(true);
            } else {
                ll_layout_game.setActivated(false);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag must hold the row position as an Integer for this unboxing cast to work.
            performItemClick((int) v.getTag(), v);
        }
    }


}
