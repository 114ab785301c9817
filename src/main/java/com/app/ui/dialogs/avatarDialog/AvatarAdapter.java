/*
 * Shows one avatar picture per row. getDataCount gives zero rows for a null list. Each row loads
 * its avatar's getImage through the host activity's loadImage, with header_profile as the default
 * picture.
 */
package com.app.ui.dialogs.avatarDialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.responseModel.AvatarListResponseModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

/**
 * Shows the picture of each avatar in an item_avatar row.
 */
public class AvatarAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<AvatarListResponseModel.Avatar> dataList;

    /**
     * Keeps the caller's list. There is no setter, so the rows change only if that list changes
     * and the adapter is notified.
     */
    public AvatarAdapter(Context context, List<AvatarListResponseModel.Avatar> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_avatar));
    }

    public int getDataCount() {
        // A null list gives zero rows, so setData is never called with one.
        return (this.dataList == null) ? 0 : this.dataList.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private ImageView iv_avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
        }

        /**
         * The cast needs the constructor's context to be an AppBaseActivity; any other context
         * throws ClassCastException when a row is bound.
         */
        @Override
        public void setData(int position) {
            ((AppBaseActivity) context).loadImage(context, iv_avatar, null, dataList.get(position).getImage(), R.drawable.header_profile);
        }
    }

}
