/*
 * Shows the selected players with C and VC badges and keeps the chosen captain and vice-captain as
 * player-id strings. updateCaption and updateVcCaption, driven by the activity's item clicks, keep
 * the two roles on different players and rebind every row. Binding a row also seeds a pick from
 * the player's iscap or isvcap flag when no pick is set yet, and otherwise clears that flag on the
 * row's model. Badge taps are forwarded with the row position through performItemClick.
 */
package com.app.ui.main.cricket.myteam.selectcaption.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerModel;
import com.breleven.R;

import java.util.List;

public class ChooseCaptionAdapter extends AppBaseRecycleAdapter {

    private List<PlayerModel> list;
    /**
     * Null means no pick yet. The activity reads both values to decide whether saving is allowed.
     */
    String caption,vcCaption;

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
    public int getDataCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_choose_caption));
    }


    /**
     * Picking the current vice-captain as captain clears the vice-captain, so one player never
     * holds both roles. For example, with vcCaption "7", tapping C on player 7 gives caption "7"
     * and vcCaption null. notifyDataSetChanged rebinds every row because the previous captain's
     * badge must change too.
     */
    public void updateCaption(int position){
        PlayerModel model = list.get(position);

        if (vcCaption != null && vcCaption.equals(String.valueOf(model.getPid()))) {
            vcCaption = null;
        }
        caption = String.valueOf(model.getPid());
        notifyDataSetChanged();
    }

    /**
     * Mirrors updateCaption: picking the current captain as vice-captain clears the captain.
     */
    public void updateVcCaption(int position){
        PlayerModel model = list.get(position);

        if (caption != null && caption.equals(String.valueOf(model.getPid()))) {
            caption = null;
        }
        vcCaption = String.valueOf(model.getPid());
        notifyDataSetChanged();
    }


    private class ViewHolder extends BaseViewHolder  {

        private RelativeLayout rl_layout;

        private ImageView iv_player_image;
        private ProgressBar pb_image;

        private TextView tv_player_name;
        private TextView tv_player_points;

        private TextView tv_team_type;
        private TextView tv_captain,tv_vice_captain;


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
            if (list == null) {
                return;
            }

            // Each badge stores its row position in its tag so onClick can report which row was
            // tapped. The tag and listener are set on every bind because holders are reused for
            // other positions.
            tv_captain.setTag(position);
            tv_captain.setOnClickListener(this);
            tv_vice_captain.setTag(position);
            tv_vice_captain.setOnClickListener(this);

            PlayerModel model = list.get(position);
            //player image
            if (isValidString(model.getPimg())) {
                ((AppBaseActivity)getContext()).loadImage(getContext(), iv_player_image, pb_image, model.getPimg(), R.drawable.no_image, 100);
            } else {
                // Without an image URL, the loader's progress bar is hidden and the placeholder is
                // shown directly.
                updateViewVisibitity(pb_image, View.INVISIBLE);
                iv_player_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_image));
            }
            //player name
            tv_player_name.setText(model.getPname());

            //team name and player type
            String teamAndType = "<font color='" + getContext().getResources().getColor(R.color.colorGray) + "'>" + model.getTeamname() + "</font>-" + model.getPtype();
            // The team name is wrapped in a font tag carrying the colorGray value, followed by "-"
            // and the player type.
            tv_team_type.setText(Html.fromHtml(teamAndType), TextView.BufferType.SPANNABLE);

            //player points
            tv_player_points.setText(String.valueOf(model.getPts()));

            //captain type
            if (caption == null && model.getIscap() == 1){
                // Reached only when no captain is picked yet and this player arrived flagged as
                // captain, which makes them the pick. On every other bind the else branch sets
                // this model's iscap to 0, so the flags serve only as initial values.
                setCaption(model.getPid());
            } else {
                model.setIscap(0);
            }

            // Applies the same seeding rule to the vice-captain flag.
            if (vcCaption == null && model.getIsvcap() == 1){
                setVcCaption(model.getPid());
            } else {
                model.setIsvcap(0);
            }


            // The picked captain's badge is activated and reads "2x"; every other row shows "C".
            // The vice-captain badge below follows the same pattern with "1.5x" and "VC".
            if (caption == null) {
                tv_captain.setActivated(false);
                tv_captain.setText("C");
            } else {
                if (String.valueOf(model.getPid()).equals(caption)) {
                    tv_captain.setActivated(true);
                    tv_captain.setText("2x");
                } else {
                    tv_captain.setActivated(false);
                    tv_captain.setText("C");
                }

            }

            if (vcCaption == null) {
                tv_vice_captain.setActivated(false);
                tv_vice_captain.setText("VC");
            } else {
                if (String.valueOf(model.getPid()).equals(vcCaption)) {
                    tv_vice_captain.setActivated(true);
                    tv_vice_captain.setText("1.5x");
                } else {
                    tv_vice_captain.setActivated(false);
                    tv_vice_captain.setText("VC");
                }

            }
        }

        @Override
        public void onClick(View v) {
            // Passes the tagged row position and the tapped view on, so the activity's listener
            // can tell C from VC by view id.
            performItemClick((int) v.getTag(), v);
        }
    }
}
