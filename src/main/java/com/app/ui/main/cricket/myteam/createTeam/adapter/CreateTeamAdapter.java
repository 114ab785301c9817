/*
 * Fills a strip of exactly 11 player slots in the team-creation screen, all sized so they share
 * the screen width. Each slot's size is computed once when its view holder is created. setData
 * binds nothing, and clicks are handed to the base adapter's item-click handling with the position
 * read from the clicked view's tag.
 */
package com.app.ui.main.cricket.myteam.createTeam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

public class CreateTeamAdapter extends AppBaseRecycleAdapter {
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
        // Fixed at 11 slots whatever data exists, so the strip always shows the same number of
        // places.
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

            // Width is the screen width minus 18dp, split 11 ways, with height at width / 1.6. For
            // example, a 1080 px screen at 3x density gives (1080 - 54) / 11 = 93.27, rounded to
            // 93 px wide and then 58 px high.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_layout.getLayoutParams();
            int screenWidth = DeviceScreenUtil.getInstance().getWidth();
            float imageWidth = (screenWidth - DeviceScreenUtil.getInstance().convertDpToPixel(18)) / 11f;

            layoutParams.width = Math.round(imageWidth);
            layoutParams.height = Math.round(layoutParams.width / 1.6f);

            // A negative end margin of one pixel makes each slot overlap its neighbour by a pixel.
            layoutParams.setMarginEnd(-1);
            rl_layout.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(int position) {

        }
        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to hold the position as an Integer; any other tag
            // makes the cast fail.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
