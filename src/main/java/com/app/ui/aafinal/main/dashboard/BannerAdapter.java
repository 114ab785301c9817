/*
 * setData stores the banner list and redraws the rows. getDataCount reports zero for a null list,
 * so ViewHolder.setData is asked only for positions that exist. Each row's image is loaded by
 * Glide from the banner's getImage value.
 */
package com.app.ui.aafinal.main.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.BannerModel;
import com.breleven.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Dashboard banners, inflated from item_offer: each row shows its banner's image.
 */
public class BannerAdapter extends AppBaseRecycleAdapter {
    ArrayList<BannerModel> data;
    Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_offer));
    }

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the whole list. Null is accepted and shows no rows.
     */
    public void setData(ArrayList<BannerModel> data) {
        // Keeps the caller's list itself, not a copy, so later edits to that list appear only
        // after another notify.
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        ImageView imageView1;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.imageView1);
        }

        @Override
        public void setData(int position) {
            // Glide shows dummy_offer while the image loads. The context passed to the constructor
            // is the one the load is tied to.
            Glide.with(context).load(data.get(position).getImage()).placeholder(R.drawable.dummy_offer).into(imageView1);
        }
    }
}
