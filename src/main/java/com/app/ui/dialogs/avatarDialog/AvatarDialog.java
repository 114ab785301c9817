/*
 * Picks an avatar from a list of pictures. getAdapter wraps the list in an AvatarAdapter tied to
 * the host activity. DataDialog supplies the title and the tap handling.
 */
package com.app.ui.dialogs.avatarDialog;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.responseModel.AvatarListResponseModel;
import com.app.ui.dialogs.dataDialog.DataDialog;

import java.util.List;

/**
 * Lists the avatars by picture to pick one.
 */
public class AvatarDialog extends DataDialog<AvatarListResponseModel.Avatar> {

    /**
     * Android rebuilds fragments through the no-argument constructor. A dialog built this way has
     * no title argument.
     */
    public AvatarDialog() {
    }

    public AvatarDialog(String title) {
        super(title);
    }

    @Override
    public AppBaseRecycleAdapter getAdapter(List<AvatarListResponseModel.Avatar> dataList) {
        return new AvatarAdapter(getActivity(), dataList);
    }
}
