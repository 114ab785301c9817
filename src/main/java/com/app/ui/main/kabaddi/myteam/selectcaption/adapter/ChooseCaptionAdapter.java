/*
 * Lets the user pick a captain and a vice captain from a team's players, reusing the football
 * adapter of the same name but binding its own item_choose_caption rows. The choices are kept as
 * the player ids in string form in caption and vcCaption, with null meaning no pick yet. While no
 * captain or vice captain is set, the first bound row whose model flag is 1 seeds the choice. Taps
 * on the C or VC buttons go through performItemClick, and the host is expected to call
 * updateCaption or updateVcCaption. Those methods keep the two roles on different players and
 * redraw every row.
 */
package com.app.ui.main.kabaddi.myteam.selectcaption.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.PlayerModel;
import com.breleven.R;

import java.util.List;

public class ChooseCaptionAdapter extends com.app.ui.main.football.myteam.selectcaption.adapter.ChooseCaptionAdapter {
    private List<PlayerModel> list;
    /**
     * Ids are compared as strings against String.valueOf(model.getPid()) when drawing rows.
     */
    String caption, vcCaption;

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_choose_caption));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    public ChooseCaptionAdapter(List<PlayerModel> list) {
        super(list);
        this.list = list;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getVcCaption() {
        return vcCaption;
    }

    public void setVcCaption(String vcCaption) {
        this.vcCaption = vcCaption;
    }

    /**
     * If this player was vice captain, that slot is cleared first so one player never holds both
     * roles. For example, with vcCaption "12", choosing player 12 as captain leaves caption "12"
     * and vcCaption null.
     */
    public void updateCaption(int position){
        PlayerModel model = list.get(position);
        if(vcCaption != null && vcCaption.equals(String.valueOf(model.getPid()))){
            vcCaption = null;
        }
        caption = String.valueOf(model.getPid());
        // Every row is rebound because the previous captain's row must lose its highlight as well.
        notifyDataSetChanged();
    }

    /**
     * Mirror of updateCaption: a player who was captain loses that role before becoming vice
     * captain.
     */
    public void updateVcCaption(int position){
        PlayerModel model = list.get(position);
        if(caption != null && caption.equals(String.valueOf(model.getPid()))){
            caption = null;
        }
        vcCaption = String.valueOf(model.getPid());
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        private RelativeLayout rl_layout;
        private ImageView iv_player_image;
        private ProgressBar pb_image;
        private TextView tv_player_name, tv_team_type, tv_player_points, tv_captain, tv_vice_captain;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            iv_player_image = (ImageView) itemView.findViewById(R.id.iv_player_image);
            pb_image = (ProgressBar) itemView.findViewById(R.id.pb_image);
            tv_player_name = (TextView) itemView.findViewById(R.id.tv_player_name);
            tv_team_type = (TextView) itemView.findViewById(R.id.tv_team_type);
            tv_player_points = (TextView) itemView.findViewById(R.id.tv_player_points);
            tv_captain = (TextView) itemView.findViewById(R.id.tv_captain);
            tv_vice_captain = (TextView) itemView.findViewById(R.id.tv_vice_captain);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;

            // The position tag lets onClick report which row was tapped; both buttons share the
            // holder as their listener.
            tv_captain.setTag(position);
            tv_captain.setOnClickListener(this);
            tv_vice_captain.setTag(position);
            tv_vice_captain.setOnClickListener(this);

            PlayerModel model = list.get(position);
            if (isValidString(model.getPimg())) {
                // This cast requires the adapter's context to be an AppBaseActivity, or binding
                // fails here.
                AppBaseActivity activity = (AppBaseActivity) getContext();
                activity.loadImage(getContext(), iv_player_image, pb_image, model.getPimg(), R.drawable.no_image, 100);
            } else {
                // With no image path, the spinner is hidden and the placeholder is set directly,
                // so no load is started.
                updateViewVisibitity(pb_image, View.INVISIBLE);
                iv_player_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_image));
            }
            tv_player_name.setText(model.getPname());

            String htm = "<font color='" + getContext().getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>-" + model.getPtype();
            tv_team_type.setText(Html.fromHtml(htm), TextView.BufferType.SPANNABLE);
            tv_player_points.setText(String.valueOf(model.getPts()));

            // The model flag seeds the captain only while none is chosen. In every other case the
            // flag is reset to 0 on the shared model itself, so a later rebind of that player
            // cannot seed the choice again.
            if (caption == null && model.getIscap() == 1) {
                setCaption(model.getPid());
            } else {
                model.setIscap(0);
            }

            if (vcCaption == null && model.getIsvcap() == 1) {
                setVcCaption(model.getPid());
            } else {
                model.setIsvcap(0);
            }

            // Only the row whose pid equals caption is activated and shows "2x"; every other row,
            // including when no captain is chosen, shows "C". The vice captain button below
            // follows the same pattern with "1.5x" and "VC".
            if (caption == null) {
                tv_captain.setActivated(false);
                tv_captain.setText("C");
            } else if (String.valueOf(model.getPid()).equals(caption)) {
                tv_captain.setActivated(true);
                tv_captain.setText("2x");
            } else {
                tv_captain.setActivated(false);
                tv_captain.setText("C");
            }

            if (vcCaption == null) {
                tv_vice_captain.setActivated(false);
                tv_vice_captain.setText("VC");
            } else if (String.valueOf(model.getPid()).equals(vcCaption)) {
                tv_vice_captain.setActivated(true);
                tv_vice_captain.setText("1.5x");
            } else {
                tv_vice_captain.setActivated(false);
                tv_vice_captain.setText("VC");
            }
        }

        @Override
        public void onClick(View v) {
            // The tag holds the bound position, and the pressed view tells the handler whether C
            // or VC was tapped.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
