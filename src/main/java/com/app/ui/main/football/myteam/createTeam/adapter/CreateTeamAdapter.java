/*
 * Draws a fixed strip of eleven player slots from item_players, sized so that all eleven fit
 * across the screen width minus 18dp. setData binds nothing, so every slot looks the same. Clicks
 * are passed on through performItemClick using the position stored as the clicked view's tag.
 */
package com.app.ui.main.football.myteam.createTeam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

public class CreateTeamAdapter  extends AppBaseRecycleAdapter {
    private Context context;

    public CreateTeamAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_players));
    }

    @Override
    public int getDataCount() {
        // Always eleven slots, whatever data exists.
        return 11;
    }

    private class ViewHolder extends BaseViewHolder {

        private RelativeLayout rl_layout;
        private ImageView iv_image;
        private TextView tv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_text = itemView.findViewById(R.id.tv_text);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_layout.getLayoutParams();
            int width = DeviceScreenUtil.getInstance().getWidth();
            // For example, a 1080px-wide screen where 18dp converts to 54px gives (1080 - 54) /
            // 11, about 93px per slot.
            float item = (width - DeviceScreenUtil.getInstance().convertDpToPixel(18f)) / 11;
            params.width = Math.round(item);

            // Height keeps a 1.6 width-to-height ratio, so a 93px slot is round(58.125) = 58px
            // high.
            params.height = Math.round(params.width / 1.6f);
            // The -1px end margin makes neighbouring slots overlap by one pixel.
            params.setMarginEnd(-1);
            rl_layout.setLayoutParams(params);

        }

        @Override
        public void setData(int pos) {

        }

        @Override
        public void onClick(View v) {
            // The view's tag must hold an Integer position, or the cast fails.
            performItemClick((int)v.getTag(),v);
        }
    }

}
