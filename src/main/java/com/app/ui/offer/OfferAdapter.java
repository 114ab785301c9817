/*
 * Feeds a RecyclerView with offer banners, binding each row's image from a fixed set of four
 * drawables chosen by row position. The row count comes from getDataCount rather than from the
 * stored BannerModel list, so setData, getArrayList and getItem work on a list that row binding
 * does not read. Each ViewHolder looks up its views once and loads its drawable through Glide with
 * the adapter's Context.
 */
package com.app.ui.offer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.BannerModel;
import com.breleven.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OfferAdapter extends AppBaseRecycleAdapter {
    ArrayList<BannerModel> data = new ArrayList<>();
    Context context;

    public OfferAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_offer));
    }

    @Override
    public int getDataCount() {
        // Four rows, one for each drawable branch in ViewHolder.setData.
        return 4;
    }

    public void setData(ArrayList<BannerModel> data) {
        // Keeps the caller's list reference and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<BannerModel> getArrayList() {
        return data;
    }

    public BannerModel getItem(int position) {
        // Throws IndexOutOfBoundsException when position is past the end of data, which starts
        // empty until setData is called.
        return data.get(position);
    }

    private class ViewHolder extends BaseViewHolder {
        ImageView imageView1;
        RelativeLayout rl_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            imageView1 = itemView.findViewById(R.id.imageView1);
        }

        @Override
        public void setData(int position) {
            // Positions 0, 1 and 2 each get their own drawable; 3 and any higher position fall
            // through to the last one.
            if (position == 0) {
                Glide.with(context).load(R.drawable.dummy_offer).into(imageView1);
            } else if (position == 1) {
                Glide.with(context).load(R.drawable.dummy_offer1).into(imageView1);

            } else if (position == 2) {
                Glide.with(context).load(R.drawable.dummy_offer2).into(imageView1);

            } else {
                Glide.with(context).load(R.drawable.dummy_offer3).into(imageView1);
            }
        }
    }
}
