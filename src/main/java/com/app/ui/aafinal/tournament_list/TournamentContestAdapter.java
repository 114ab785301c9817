/*
 * Lists tournament contests in item_tournament_contest views, using TransactionModel rows. Until
 * setData supplies a list, the adapter reports three rows and fills each one with fixed literal
 * text. Once a list is set, each row takes its values from that list and the row count follows the
 * list's size. setData keeps the caller's list by reference and redraws every row.
 */
package com.app.ui.aafinal.tournament_list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TransactionModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.ArrayList;

public class TournamentContestAdapter extends AppBaseRecycleAdapter
{
    Context context;
    ArrayList<TransactionModel> data;

    public TournamentContestAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder()
    {
        return new ViewHolder(inflateLayout(R.layout.item_tournament_contest));
    }

    @Override
    public int getDataCount()
    {
        // With no data, three rows are shown, and each is filled by the fixed-text branch of
        // setData.
        return data == null ? 3 : data.size();
    }

    public void setData(ArrayList<TransactionModel> gamehistory)
    {
        this.data = gamehistory;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder
    {
        TextView tv_prize_pool, tv_entry, tv_player_count, tv_time, tv_name;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_entry = itemView.findViewById(R.id.tv_entry);
            tv_prize_pool = itemView.findViewById(R.id.tv_prize_pool);
            tv_player_count = itemView.findViewById(R.id.tv_player_count);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(int position)
        {
            // The early return stops the fixed text below from overwriting the model values.
            if (data != null) {
                TransactionModel game = data.get(position);
                // The entry amount gets a literal prefix; for example, an amount text of 100
                // displays as "RS. 100".
                tv_entry.setText("RS. " + game.getAmountText());
                tv_prize_pool.setText("Prize Pool " + game.prizepool);
                tv_player_count.setText(game.players + " Players");
                tv_time.setText(game.getDate());
                tv_name.setText(game.gamename);
                return;
            }
            tv_entry.setText("RS. 2500");
            tv_prize_pool.setText("Prize Pool");
            tv_player_count.setText("1442 Players");
            tv_time.setText("10:12:08");
            tv_name.setText("Game Name");
        }

        @Override
        public void onClick(View view)
        {
            performItemClick((int) view.getTag(), view);
        }
    }

}
