/*
 * Builds JSON request bodies for the game-search screen and sends them through the shared Api
 * client, reporting each result back to the view. Every request method follows the same path: fill
 * a JSONObject, wrap it as an OkHttp body with a JSON media type, then register an RxSubscriber
 * with mRxManage so that _onNext passes response.data to a view success callback and _onError
 * calls the matching fail callback. The presenter holds no state of its own; it relies on
 * mContext, mView and mRxManage from the contract's base presenter. The static searchRecord
 * variant works without a presenter instance.
 */
package com.cyberia.game.ui.manager.presenter;

import android.content.Context;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameSearchInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.manager.contract.SearchGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGamePresenter extends SearchGameContract.Presenter {

    /**
     * Requests a page of server-opening entries filtered by game kind, opening type and search
     * text, and hands the response to the view tagged with the requested kind.
     */
    @Override
    public void getKFList(final boolean isRefresh, final int game_species_type, final int kfType, String search_info, Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            // member_id is read from DataUtil for the logged-in user rather than taken as a
            // parameter.
            object.put("member_id", DataUtil.getUserId(mContext));
            // A kfType of 0 leaves kf_type out of the body altogether, so the server gets no
            // opening-type filter; kfType 2 would send "kf_type":2.
            if (kfType != 0) {
                object.put("kf_type", kfType);
            }
            // Pagination is sent as the nested object from getPageInfo, unlike getGameList, which
            // sends flat page fields.
            object.put("pagination", pagination.getPageInfo());
            object.put("game_species_type", game_species_type);
            object.put("search_info", search_info);

        } catch (JSONException e) {
            // A failed put only prints the stack trace; the keys after it are skipped and the
            // partial object is still sent below.
            e.printStackTrace();
        }

        // The body is the JSON text of the object, typed as UTF-8 JSON so the server parses it as
        // a JSON request.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // isRefresh is handed to RxSubscriber as its second argument, where the other calls in
        // this file pass a fixed false.
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isRefresh) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> response) {
                // game_species_type is passed back with the data so the view can tell which kind's
                // list the response belongs to.
                mView.getKFListSuccess(game_species_type, response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getKFListFail();
            }
        });

    }

    /**
     * Sends a game search for the given text and page and reports the result with the caller's
     * show_type.
     */
    @Override
    public void getGameList(int game_species_type, String game_classify_id, final int show_type, String search_info, Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_info", search_info);
            // page and page_size are read straight from the Pagination fields page and count, not
            // through getPageInfo.
            object.put("page", pagination.page);
            object.put("page_size", pagination.count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        mRxManage.addSubscription(Api.getDefault().GameSearch(body),
                new RxSubscriber<BaseResponse<GameSearchInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<GameSearchInfo> gameSearchInfoBaseResponse) {
                        // show_type is not sent to the server; it only travels through to the view
                        // callback.
                        mView.getGameListSuccess(show_type,gameSearchInfoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getGameListFail();
                    }
                });
    }

    /**
     * Loads the recommended games shown on the search screen for the current member.
     */
    @Override
    public void getRecommendGameList() {
        JSONObject object = new JSONObject();

        try {
            object.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getSearchGameList(body),
                new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<SearchGameInfo> baseResponse) {
                        mView.getRecommendGameListSuccess(baseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getRecommendGameListFail();
                    }
                });
    }

    /**
     * Loads the game categories for the current member in a single request.
     */
    @Override
    public void getClassifyGameList() {
        JSONObject object = new JSONObject();

        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            // A fixed Pagination of page 1 with 500 entries is used, so any categories beyond the
            // first 500 are not loaded.
            object.put("pagination", new Pagination(1,500).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body),
                new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> listBeanBaseResponse) {
                        mView.getClassifyGameListSuccess(listBeanBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getClassifyGameListFail();

                    }
                });
    }

    /**
     * Loads the list of games the view shows when a search has no results.
     */
    @Override
    public void getNoDataGameList() {
        JSONObject object = new JSONObject();

        try {
            // type is sent as the string "2", not as a number.
            object.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> baseResponse) {
                        mView.getNoDataGameListSuccess(baseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getNoDataGameListFail();
                    }
                });
    }

    /**
     * Sends a game name to the repleyGame endpoint; only success or failure matters to the view.
     */
    @Override
    public void repleyGame(String mgamename) {
        JSONObject object = new JSONObject();

        try {
            object.put("gamename", mgamename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().repleyGame(body),
                new RxSubscriber<BaseResponse<String>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<String> baseResponse) {
                        // The response payload is ignored; the view is only told that the call
                        // succeeded.
                        mView.repleySuccess();

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.repleyFail();
                    }
                });



    }

    /**
     * Posts the search text to the search-record endpoint through the presenter's own mRxManage.
     */
    @Override
    public void searchRecord(String search_info) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_info", search_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        mRxManage.addSubscription(Api.getDefault().GameSearchRecord(body),
                new RxSubscriber<BaseResponse<GameSearchInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<GameSearchInfo> gameSearchInfoBaseResponse) {


                    }

                    @Override
                    protected void _onError(String message) {


                    }
                });

    }

    /**
     * Static form of searchRecord for callers that have no presenter: it uses the given Context
     * and a new RxManager created for this one call instead of the presenter's mRxManage.
     */
    public static void searchRecord(Context context, String search_info) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_info", search_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        new RxManager().addSubscription(Api.getDefault().GameSearchRecord(body),
                new RxSubscriber<BaseResponse<GameSearchInfo>>(context,false) {
                    @Override
                    protected void _onNext(BaseResponse<GameSearchInfo> gameSearchInfoBaseResponse) {


                    }

                    @Override
                    protected void _onError(String message) {


                    }
                });

    }

}
