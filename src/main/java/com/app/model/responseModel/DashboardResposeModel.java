/*
 * Home-screen reply whose data wraps two lists, the games and the banners, each returned as
 * parsed. DashboardModel does not extend AppBaseModel, so nothing here passes through
 * getValidString.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.BannerModel;
import com.app.model.GameModel;

import java.util.ArrayList;

public class DashboardResposeModel extends AppBaseResponseModel {

    private DashboardModel data;

    public DashboardModel getData() {
        return data;
    }

    public static class DashboardModel {
        private ArrayList<GameModel> games;
        private ArrayList<BannerModel> banners;

        public ArrayList<GameModel> getGames() {
            return games;
        }

        public ArrayList<BannerModel> getBanners() {
            return banners;
        }
    }
}
