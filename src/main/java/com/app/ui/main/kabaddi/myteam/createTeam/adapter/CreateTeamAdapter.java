/*
 * Lays out a fixed strip of eleven item_players cells, each sized so that all eleven fit across
 * the screen width. setData binds nothing, and clicks are passed on with a position read from the
 * clicked view's tag.
 */
package com.app.ui.main.kabaddi.myteam.createTeam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.base.BaseRecycleAdapter;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

public class CreateTeamAdapter extends AppBaseRecycleAdapter {
    private Context context;

    public CreateTeamAdapter(Context context){
        this.context=context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_players));
    }

    @Override
    public int getDataCount() {
        // Fixed at eleven cells, whatever data exists.
        return 11;
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private RelativeLayout rl_layout;
        private ImageView iv_image;
        private TextView tv_text;
        
        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)rl_layout.getLayoutParams();
            float width = DeviceScreenUtil.getInstance().getWidth();
            // Example: a 1080 px wide screen with 18 dp equal to 54 px gives (1080 - 54) / 11 =
            // 93.27, rounded to 93 px wide. The height is 93 / 1.6 = 58.1, rounded to 58 px, so
            // the cell keeps a 1.6 width-to-height ratio.
            float calculateWidth = (width - DeviceScreenUtil.getInstance().convertDpToPixel(18)) /11.0f;
            params.width = Math.round(calculateWidth);
            params.height =Math.round(params.width / 1.6f);
            params.setMarginEnd(-1);
            rl_layout.setLayoutParams(params);
            
        }

        /**
         * Binds nothing, so every cell shows only what the item_players layout defines.
         */
        @Override
        public void setData(int position) {

        }

        @Override
        public void onClick(View v) {
            // The position comes from the clicked view's tag, which must hold an Integer. It is
            // passed to performItemClick together with the view.
            performItemClick((int) v.getTag(), v);
        }
    }

}
