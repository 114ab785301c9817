/*
 * Reply listing the avatar choices. Each Avatar pairs an int id with an image string read through
 * getValidString, and the list itself is returned as parsed.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;

import java.util.List;

public class AvatarListResponseModel extends AppBaseResponseModel {

    /**
     * The avatars the user can choose from.
     */
    private List<Avatar> data;

    public List<Avatar> getData() {
        return data;
    }

    public static class Avatar extends AppBaseModel {
        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return getValidString(image);
        }
    }
}
