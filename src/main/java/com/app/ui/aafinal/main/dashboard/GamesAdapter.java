/*
 * Shows the dashboard's game list. setData swaps in the list from the server and redraws, and each
 * row, built from the item_banner layout, shows a game's title and icon. The list reference is
 * kept as given, so the caller and this adapter share it.
 */
package com.app.ui.aafinal.main.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.GameModel;
import com.breleven.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder> {
    /**
     * Starts empty so the count is zero before the first setData; setData may replace it with
     * null.
     */
    ArrayList<GameModel> data = new ArrayList<GameModel>();
    Context context;

    public GamesAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<GameModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<GameModel> getArrayList() {
        return data;
    }

    /**
     * Assumes a non-null list and a position below its size.
     */
    public GameModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public GamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GamesAdapter.ViewHolder holder, int position) {
        GameModel model = data.get(position);
        holder.tv_title.setText(model.getTitle());
        // TextUtils.isEmpty treats null and empty alike; in either case the bundled dummy_rummy
        // image is loaded instead of a remote icon.
        if (!TextUtils.isEmpty(model.getIcon())) {
            Glide.with(context).load(model.getIcon()).placeholder(null).into(holder.imageView1);
        } else {
            Glide.with(context).load(R.drawable.dummy_rummy).into(holder.imageView1);
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_parent;
        View view;
        TextView tv_title;
        ImageView imageView1;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            imageView1 = itemView.findViewById(R.id.imageView1);
            view = itemView.findViewById(R.id.view);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

    }
}
