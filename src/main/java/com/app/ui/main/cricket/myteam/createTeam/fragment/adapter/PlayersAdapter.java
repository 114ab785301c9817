/*
 * Binds a list of PlayerModel rows into item_players views for a recycler adapter built on
 * AppBaseRecycleAdapter. getDataCount sets the row count, getViewHolder inflates each row, and
 * ViewHolder.setData fills one row for a position: name, type, points, credit, playing badge,
 * selection state and opacity. Taps on the image area and the add icon carry the row position as
 * their tag and go to performItemClick with the tapped view, so the host can tell the two apart.
 * The constructor keeps the caller's list reference, and each bind reads from it.
 */
package com.app.ui.main.cricket.myteam.createTeam.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerModel;
import com.breleven.R;

import java.util.List;

public class PlayersAdapter extends AppBaseRecycleAdapter implements Filterable {

    private Context context;
    List<PlayerModel> list;

    public PlayersAdapter(Context context, List<PlayerModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_players));
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows, so setData is never asked to bind one.
        return (list == null) ? 0 : list.size();
    }

    /**
     * Position must lie between 0 and getDataCount() - 1.
     */
    public PlayerModel getItem(int position) {
        return list.get(position);
    }

    public boolean isMaxPlayerSelected() {
        return false;
    }

    public boolean isMaxFrom1Team(String teamName) {
        return false;
    }

    public boolean isMaxPlayerType() {
        return false;
    }

    public String getPlayerTypeName(PlayerModel model) {
        return "";
    }

    public boolean isMinPlayerFailed() {
        return false;
    }

    public boolean isCreditExceed(float credit) {
        return false;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    private class ViewHolder extends BaseViewHolder {

        private LinearLayout ll_layout, ll_playing_11;
        private ImageView iv_player_image, iv_add_player, iv_playing;
        private ProgressBar pb_image;
        private TextView tv_player_name, tv_team_type, tv_player_points, tv_credit, tv_playing;
        private RelativeLayout rl_player_image;

        public ViewHolder(View view) {
            super(view);
            ll_layout = view.findViewById(R.id.ll_layout);
            rl_player_image = view.findViewById(R.id.rl_player_image);
            iv_player_image = view.findViewById(R.id.iv_player_image);
            pb_image = view.findViewById(R.id.pb_image);
            tv_player_name = view.findViewById(R.id.tv_player_name);
            tv_team_type = view.findViewById(R.id.tv_team_type);
            tv_player_points = view.findViewById(R.id.tv_player_points);
            tv_credit = view.findViewById(R.id.tv_credit);
            iv_add_player = view.findViewById(R.id.iv_add_player);


            ll_playing_11 = view.findViewById(R.id.ll_playing_11);
            iv_playing = view.findViewById(R.id.iv_playing);
            tv_playing = view.findViewById(R.id.tv_playing);

            // The playing badge starts hidden, and setData decides for each row whether to show
            // it.
            updateViewVisibitity(ll_playing_11, View.GONE);

        }

        @Override
        public void setData(int position) {
            if (list == null)
                return;
            // Both tappable views store the row position and share this holder as their listener,
            // so onClick can recover the row from the tag.
            rl_player_image.setTag(position);
            rl_player_image.setOnClickListener(this);
            iv_add_player.setTag(position);
            iv_add_player.setOnClickListener(this);
            PlayerModel playerModel = list.get(position);

            // A non-empty getPimg value loads through the host activity's loadImage, with no_image
            // as the fallback; the cast needs getContext() to be an AppBaseActivity. An empty
            // value hides the spinner and sets the placeholder directly.
            if (!playerModel.getPimg().isEmpty())
                ((AppBaseActivity) getContext()).loadImage(getContext(), iv_player_image, pb_image, playerModel.getPimg(), R.drawable.no_image, 100);
            else {
                updateViewVisibitity(pb_image, View.GONE);
                iv_player_image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_image));
            }

            tv_player_name.setText(playerModel.getPname());
            // The result of getPlayerTypeName is parsed as HTML, so any markup in it shows as
            // styled text.
            tv_team_type.setText(Html.fromHtml(getPlayerTypeName(playerModel)), TextView.BufferType.SPANNABLE);
            tv_player_points.setText(String.valueOf(playerModel.getPts()));
            tv_credit.setText(String.valueOf(playerModel.getCredit()));

            // Holders are reused, so each branch sets visibility, text, colour and activated state
            // explicitly. When isPlayingVisible is true, isPlaying chooses green "Playing" or red
            // "Not playing". Otherwise the badge is hidden again.
            if (playerModel.isPlayingVisible()) {
                updateViewVisibitity(ll_playing_11, View.VISIBLE);

                if (playerModel.isPlaying()) {
                    tv_playing.setText("Playing");
                    tv_playing.setTextColor(getContext().getResources().getColor(R.color.color_green_dark));
                    ll_playing_11.setActivated(true);
                    iv_playing.setBackgroundResource(R.drawable.bg_circle_green);
                } else {
                    tv_playing.setText("Not playing");
                    tv_playing.setTextColor(getContext().getResources().getColor(R.color.color_red));
                    ll_playing_11.setActivated(false);
                    iv_playing.setBackgroundResource(R.drawable.bg_circle_red);
                }
            } else
                updateViewVisibitity(ll_playing_11, View.GONE);

            // Both branches set the activated state on the icon and the row, so a reused holder
            // never keeps the previous row's selection look.
            if (playerModel.isSelected()) {
                iv_add_player.setActivated(true);
                ll_layout.setActivated(true);
            } else {
                iv_add_player.setActivated(false);
                ll_layout.setActivated(false);
            }

            // An unselected row fades to 45% opacity when any limit check returns true. The checks
            // run left to right and stop at the first true. A selected row always stays at full
            // opacity. For example, an unselected player for whom isCreditExceed(getCredit()) is
            // true gets alpha .45, while the same player once selected gets alpha 1.
            if (!playerModel.isSelected() &&
                    (isMaxPlayerSelected() ||
                            isMaxFrom1Team(playerModel.getTeamname())
                            || isMaxPlayerType()
                            || isMinPlayerFailed()
                            || isCreditExceed(playerModel.getCredit())
                    )
            )
                itemView.setAlpha(.45f);
            else
                itemView.setAlpha(1f);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the int position set in setData. performItemClick receives that
            // position along with the tapped view.
            performItemClick((int) view.getTag(), view);
        }
    }
}
