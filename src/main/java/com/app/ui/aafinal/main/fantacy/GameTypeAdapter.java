/*
 * Lists game types as rows with an icon and a capitalised name, with at most one row drawn as
 * activated. The selected index lives in isPosition: setIsPosition stores it and redraws every
 * row, and each bind compares its own position against it. Taps read the row position from the
 * clicked view's tag and pass it to performItemClick.
 */
package com.app.ui.aafinal.main.fantacy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.GameTypeModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class GameTypeAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<GameTypeModel> list;

    /**
     * -1 matches no row, so nothing is highlighted until setIsPosition is called.
     */
    private int isPosition = -1;

    public void setIsPosition(int isPosition) {
        this.isPosition = isPosition;
        notifyDataSetChanged();
    }

    public GameTypeAdapter(Context context, List<GameTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_game_type));
    }

    @Override
    public int getDataCount() {

        // A null list gives zero rows, and setData also returns early on a null list.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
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
            // A non-empty icon string is loaded through the host context, which must be an
            // AppBaseActivity, with dummy_logo passed along. An empty string shows dummy_logo
            // directly.
            if (!gameTypeModel.getIcon().isEmpty()) {
                ((AppBaseActivity) context).loadImage(context, iv_image, null, gameTypeModel.getIcon(), R.drawable.dummy_logo, 100);
            } else {
                iv_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dummy_logo));
            }
            tv_game_type.setText(gameTypeModel.capitalize(gameTypeModel.getGname()));
            // Activated state is set or cleared on every bind, so recycled rows never keep an
            // earlier highlight.
            if (position == isPosition) {
                ll_layout_game.setActivated(true);
            } else {
                ll_layout_game.setActivated(false);
            }

        }

        @Override
        public void onClick(View v) {
            // The tag must hold an Integer position, since the cast unboxes it; any other tag
            // throws.
            performItemClick((int) v.getTag(), v);
        }
    }
}
