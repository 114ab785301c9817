/*
 * Lists the chosen players with C and VC buttons and keeps the current captain and vice-captain as
 * player-id strings in caption and vcCaption, which the activity reads when saving. updateCaption
 * and updateVcCaption move a role to a tapped row and take the other role away from that player,
 * so taps never leave one player holding both. Binding a row also adopts a player's incoming iscap
 * or isvcap flag while that role is still empty. Each row's buttons hand taps back through
 * performItemClick, with the row position as the tag.
 */
package com.app.ui.main.football.myteam.selectcaption.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class ChooseCaptionAdapter extends AppBaseRecycleAdapter {

    private List<PlayerModel> list;
    /**
     * Player id of the captain as a string, or null when none is chosen; vcCaption works the same
     * way for the vice-captain.
     */
    String caption;
    String vcCaption;

    public ChooseCaptionAdapter(List<PlayerModel> list) {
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

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_choose_caption));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    public void updateCaption(int position) {
        PlayerModel model = list.get(position);
        // Tapping C on the current vice-captain clears the vice-captain first: with vcCaption "7",
        // tapping C on pid 7 leaves caption "7" and vcCaption null.
        if (vcCaption != null) {
            if (vcCaption.equals(String.valueOf(model.getPid()))) {
                vcCaption = null;
            }
        }
        caption = String.valueOf(model.getPid());
        // The whole list is redrawn because both the previous holder's row and the new one change
        // their button state.
        notifyDataSetChanged();
    }

    public void updateVcCaption(int position) {
        PlayerModel model = list.get(position);
        // Mirrors updateCaption: a captain made vice-captain loses the captain role.
        if (caption != null) {
            if (caption.equals(String.valueOf(model.getPid()))) {
                caption = null;
            }
        }
        vcCaption = String.valueOf(model.getPid());
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {

        private RelativeLayout rl_layout;
        private ImageView iv_player_image;
        private ProgressBar pb_image;
        private TextView tv_team_type;
        private TextView tv_player_name;
        private TextView tv_player_points;
        private TextView tv_captain;
        private TextView tv_vice_captain;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            iv_player_image = itemView.findViewById(R.id.iv_player_image);
            pb_image = itemView.findViewById(R.id.pb_image);
            tv_player_name = itemView.findViewById(R.id.tv_player_name);
            tv_team_type = itemView.findViewById(R.id.tv_team_type);
            tv_player_points = itemView.findViewById(R.id.tv_player_points);
            tv_captain = itemView.findViewById(R.id.tv_captain);
            tv_vice_captain = itemView.findViewById(R.id.tv_vice_captain);
        }

        @Override
        public void setData(int position) {
            if (list == null)
                return;

            // The position is stored as the tag so onClick can report which row was tapped.
            tv_captain.setTag(position);
            tv_captain.setOnClickListener(this);
            tv_vice_captain.setTag(position);
            tv_vice_captain.setOnClickListener(this);
            PlayerModel model = list.get(position);

            if (isValidString(model.getPimg())) {
                ((AppBaseActivity) getContext()).loadImage(getContext(), iv_player_image, pb_image, model.getPimg(),
                        R.drawable.no_image, 100);
            } else {
                updateViewVisibitity(pb_image, View.INVISIBLE);
                iv_player_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_image));
            }
            tv_player_name.setText(model.getPname());
            int colorGrey = getContext().getResources().getColor(R.color.colorGray);
            // The team name is greyed with an HTML font tag and followed by a dash and the player
            // type.
            String team_name = "<font color='" + colorGrey + "'>" + model.getTeamname() + "</font>-" + model.getPtype();
            tv_team_type.setText(Html.fromHtml(team_name), TextView.BufferType.SPANNABLE);
            tv_player_points.setText(String.valueOf(model.getPts()));

            // A flagged player is adopted only while no captain is set; otherwise the flag is
            // reset to 0 on the model. After the first bind, the adapter's fields, not the flags,
            // decide the role.
            if (caption == null && model.getIscap() == 1) {
                setCaption(model.getPid());
            } else {
                model.setIscap(0);
            }

            if(vcCaption==null && model.getIsvcap()==1){
                setVcCaption(model.getPid());
            }else{
                model.setIsvcap(0);
            }
            // The captain's button shows the 2x multiplier and the vice-captain's shows 1.5x; all
            // other rows show the plain C and VC labels.
            if(caption==null){
                tv_captain.setActivated(false);
                tv_captain.setText("C");
            }else
            if (String.valueOf(model.getPid()).equals(caption)) {
                tv_captain.setActivated(true);
                tv_captain.setText("2x");
            }else{
                tv_captain.setActivated(false);
                tv_captain.setText("C");
            }

            if(vcCaption==null){
                tv_vice_captain.setActivated(false);
                tv_vice_captain.setText("VC");
            }else
            if (String.valueOf(model.getPid()).equals(vcCaption)) {
                tv_vice_captain.setActivated(true);
                tv_vice_captain.setText("1.5x");
            }else{
                tv_vice_captain.setActivated(false);
                tv_vice_captain.setText("VC");
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the int position set in setData, so this cast relies on setData having
            // run for this holder.
            performItemClick((int) v.getTag(), v);
        }
    }
}
