/*
 * Pairs a presenter with a view over three separate open-server list requests, numbered 1 to 3.
 * The view's callbacks carry the same numbers, so getKFList2 pairs with getKFListSuccess2 and
 * getKFListFail2.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;

public interface MenuTwoContract {
    /**
     * Each of the three open-server lists has its own numbered callbacks; the int is the
     * game_species_type the list was requested with.
     */
    interface View extends BaseView {
        void getKFListSuccess1(int game_species_type, KFInfo kfInfo);

        void getKFListFail1();

        void getKFListSuccess2(int game_species_type, KFInfo kfInfo);

        void getKFListFail2();

        void getKFListSuccess3(int game_species_type, KFInfo kfInfo);

        void getKFListFail3();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Only list 1 also takes a server date and a classification id. Lists 2 and 3 share the
         * shorter signature.
         */
        public abstract void getKFList1(boolean isShowLoad, int game_species_type, int kfType, String startTime,
                                        String kaifu_date, String game_classify_id, Pagination pagination);

        public abstract void getKFList2(boolean isShowLoad, int game_species_type, int kfType, String startTime, Pagination pagination);

        public abstract void getKFList3(boolean isShowLoad, int game_species_type, int kfType, String startTime, Pagination pagination);
    }
}
