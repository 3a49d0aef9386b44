/*
 * Drives the game search screen. Each method builds request parameters, subscribes to one Api call
 * through the inherited mRxManage, and routes the result or failure to a matching mView callback.
 * Two request styles coexist. The map-based calls (searchGameList, recommend, suggestion) use
 * RxSubscriber3 and read results with getData(), while the JSON-body calls use RxSubscriber and
 * read the data field. The presenter keeps no state between calls: page numbers and search words
 * come from the caller every time, so paging state lives with whoever calls it.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameSearchInfo;
import com.cyberia.game.bean.NewGameSearchInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.SuggestionsRecommandBean;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;
import com.cyberia.game.ui.manager.contract.NewSearchGameContract;
import com.cyberia.game.util.DataUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchGamePresenter extends NewSearchGameContract.Presenter {

    /**
     * Searches games by keyword for one page of one gameType. gameType is echoed back to
     * getGameListSuccess so the view can match the result to the list that asked for it.
     */
    @Override
    public void getGameList(final int gameType, String search_info, Pagination pagination) {
        Map<String, Object> map = new HashMap<>();
        // Only the text before the first hyphen is sent as the word, so "zelda-2" becomes "zelda"
        // and "-abc" becomes an empty word. search_info must be non-null, since indexOf is called
        // on it directly.
        if (search_info.indexOf("-") > -1) {
            // The -1 limit keeps empty pieces, so info[0] exists even for the input "-", which
            // yields an empty word; with the default limit that input would give an empty array.
            String[] info = search_info.split("-", -1);
            map.put("word", info[0]);
        } else {
            map.put("word", search_info);
        }
        // Page, page size and type are sent as strings built by concatenation, so page 3 with
        // count 20 sends "3" and "20".
        map.put("page", "" + pagination.page);
        map.put("page_size", "" + pagination.count);
        map.put("type", gameType + "");
        // The failure message is forwarded to getGameListFail, unlike the other calls in this
        // class, whose fail callbacks take no argument.
        mRxManage.addSubscription(Api.getDefault().searchGameList(map), new RxSubscriber3<BaseResponse3<NewGameSearchInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<NewGameSearchInfo> t) {
                mView.getGameListSuccess(gameType, t.getData());
            }

            @Override
            protected void _onError(String message) {
                mView.getGameListFail(message);
            }
        });
    }

    /**
     * Fetches recommended games for the current user, identified by the member_id that DataUtil
     * reads through mContext.
     */
    @Override
    public void getRecommendGameList() {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            // If put throws, the stack trace is printed and the request still goes out with
            // whatever fields were added before the failure; the other catch blocks here behave
            // the same way.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getSearchGameList(body), new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SearchGameInfo> t) {
                mView.getRecommendGameListSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getRecommendGameListFail();
            }
        });
    }


    /**
     * Posts type "2" to getGameList, the same request getNewRecommendGameList sends; the two
     * differ only in which view callbacks receive the result. showRefreshLayout is not sent, only
     * reaches getNoDataGameListSuccess, and is not passed on failure.
     */
    @Override
    public void getNoDataGameList(boolean showRefreshLayout) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> t) {
                mView.getNoDataGameListSuccess(t.data,showRefreshLayout);
            }

            @Override
            protected void _onError(String message) {
                mView.getNoDataGameListFail();
            }
        });
    }

    /**
     * Sends the same request as getNoDataGameList. The result goes to getNewRecommendGameSuccess,
     * and failure goes to getRecommendGameListFail, the callback getRecommendGameList also uses,
     * so the view receives the same signal for either failure.
     */
    @Override
    public void getNewRecommendGameList() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> t) {
                mView.getNewRecommendGameSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getRecommendGameListFail();
            }
        });
    }

    /**
     * Sends gamename in a JSON body. Success calls repleySuccess with no arguments, because the
     * String payload of the response is not read.
     */
    @Override
    public void repleyGame(String gamename) {
        JSONObject object = new JSONObject();
        try {
            object.put("gamename", gamename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().repleyGame(body), new RxSubscriber<BaseResponse<String>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<String> t) {
                mView.repleySuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.repleyFail();
            }
        });
    }

    /**
     * Posts search_info to GameSearchRecord and ignores both the response and any error, so the
     * view is never told how the call went.
     */
    @Override
    public void searchRecord(String search_info) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_info", search_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().GameSearchRecord(body), new RxSubscriber<BaseResponse<GameSearchInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameSearchInfo> t) {
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Asks the recommend endpoint for games and categories matching a word, sent in a map whose
     * only key is word.
     */
    @Override
    public void getNewWordsRecommendGamesAndClassify(String word) {
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        mRxManage.addSubscription(Api.getDefault().recommend(map), new RxSubscriber3<BaseResponse3<SuggestionsRecommandBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<SuggestionsRecommandBean> t) {
                mView.getNewWordsRecommendGamesAndClassifySuccess(t.getData());
            }

            @Override
            protected void _onError(String message) {
                mView.getNewWordsRecommendGamesAndClassifyFail();
            }
        });


    }


    /**
     * synchronized only covers building the map and registering the subscription. The callbacks
     * run later, outside the lock, so responses are not serialized by it.
     */
    @Override
    public synchronized void getNewWordsRecommendGameName(String word, Pagination pagination) {
        Map<String, String> map = new HashMap<>();
        // Unlike getGameList, the word is sent whole, with any hyphens kept.
        map.put("word", word);
        map.put("page", "" + pagination.page);
        map.put("page_size", "" + pagination.count);
        mRxManage.addSubscription(Api.getDefault().suggestion(map), new RxSubscriber3<BaseResponse3<NewGameSearchInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<NewGameSearchInfo> t) {
                // Results go to getNewRecommendGameListSuccess, a different callback from the
                // getNewRecommendGameSuccess used by getNewRecommendGameList.
                mView.getNewRecommendGameListSuccess(t.getData());
            }

            @Override
            protected void _onError(String message) {
                mView.getNewRecommendGameListFail();
            }
        });

    }

    /**
     * Requests one page of games in the category given by key. The page is sent as the caller's
     * string unchanged, and categorize_type is always "def".
     */
    @Override
    public void getAppCategorizeData(String key, String page) {
        JSONObject object = new JSONObject();
        try {
            object.put("categorize_id", key);
            object.put("categorize_type", "def");
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getAppCategorizeData(body), new RxSubscriber<BaseResponse<ClassifyGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<ClassifyGameInfo> t) {
                mView.getAppCategorizeDataSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getAppCategorizeDataFail();
            }
        });
    }
}
