/*
 * Loads game listings for a menu view. Each method posts a JSON body built from the user's
 * member_id plus a game_species_type or search parameters. Replies go to the matching view success
 * callbacks, and most failures go to matching fail callbacks. The two banner methods also turn the
 * server's banner list into a BannerModel from the bgabanner library, pairing each image thumbnail
 * with the caption at the same index. getGameList and getSelfXhUserNameList send paging data taken
 * from their Pagination argument.
 */
package com.cyberia.game.ui.main.presenter;

import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuOnePresenter extends MenuOneContract.Presenter {

    @Override
    public void getGameBannerList(int game_species_type) {
        // member_id comes from DataUtil and game_species_type is the caller's int. If a put
        // throws, the exception is printed and the body is sent with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_species_type", game_species_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getGameBannerList(requestBody), new RxSubscriber<BaseResponse<GameBannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameBannerInfo> loginModelBaseResponse) {

                List<GameBannerInfo.AdListBean> bannerListBeans = loginModelBaseResponse.data.getAd_list();

                // tips and imgUrls are filled in the same loop, so index i in each list belongs to
                // the same ad. A null or empty ad list leaves both lists empty. Example: two ads
                // give tips [name0, name1] and imgUrls [thumb0, thumb1].
                List<String> tips = new ArrayList<>();
                List<String> imgUrls = new ArrayList<>();

                if (bannerListBeans != null && bannerListBeans.size() > 0) {
                    for (int i = 0, isize = bannerListBeans.size(); i < isize; i++) {
                        tips.add(bannerListBeans.get(i).getAd_name());
                        imgUrls.add(bannerListBeans.get(i).getAd_image().getThumb());
                    }
                }

                BannerModel mBannerModel = new BannerModel(imgUrls, tips);

                // The raw ad list is passed along with the model. Because the model was built in
                // list order, position i in the model matches element i of the list.
                mView.getGameBannerListSuccess(loginModelBaseResponse.data.getAd_list(), mBannerModel);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameBannerListFail();
            }
        });
    }

    @Override
    public void getBannerList(int game_species_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_species_type", game_species_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getBannerList(requestBody), new RxSubscriber<BaseResponse<BannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<BannerInfo> loginModelBaseResponse) {

                List<BannerInfo.BannerListBean> bannerListBeans = loginModelBaseResponse.data.getBanner_list();

                // Built the same way as in getGameBannerList, except captions come from
                // banner_desc and images from banner_image. A null or empty list yields two empty
                // lists.
                List<String> tips = new ArrayList<>();
                List<String> imgUrls = new ArrayList<>();

                if (bannerListBeans != null && bannerListBeans.size() > 0) {
                    for (int i = 0, isize = bannerListBeans.size(); i < isize; i++) {
                        tips.add(bannerListBeans.get(i).getBanner_desc());
                        imgUrls.add(bannerListBeans.get(i).getBanner_image().getThumb());
                    }
                }

                BannerModel mBannerModel = new BannerModel(imgUrls, tips);

                mView.getBannerListSuccess(loginModelBaseResponse.data.getBanner_list(), mBannerModel);
            }

            @Override
            protected void _onError(String message) {
                mView.getBannerListFail();
            }
        });
    }

    @Override
    public void getTopNewList(int game_species_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_species_type", game_species_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getTopNewsList(requestBody), new RxSubscriber<BaseResponse<TopNewInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TopNewInfo> topNewInfoBaseResponse) {
                // Only the top_news_list part of the reply reaches the view.
                mView.getTopNewListSuccess(topNewInfoBaseResponse.data.getTop_news_list());
            }

            @Override
            protected void _onError(String message) {
                mView.getTopNewListFail();
            }
        });
    }

    @Override
    public void getRecommendGameList(int game_species_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_species_type", game_species_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getRecommendGameList(requestBody), new RxSubscriber<BaseResponse<RecommendGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<RecommendGameInfo> recommendGameInfoBaseResponse) {
                // Only game_list is forwarded to the view.
                mView.getRecommendGameListSuccess(recommendGameInfoBaseResponse.data.getGame_list());
            }

            @Override
            protected void _onError(String message) {
                mView.getRecommendGameListFail();
            }
        });
    }

    @Override
    public void getGameList(int game_species_type, int game_classify_type, final int type, String searchInfo, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            // A zero game_classify_type or a zero type is left out of the body rather than sent as
            // 0. search_info is always put, but a null searchInfo makes org.json's put remove the
            // key, so it is then absent as well.
            if (game_classify_type != 0) {
                jsonObject.put("game_classify_type", game_classify_type);
            }
            jsonObject.put("search_info", searchInfo);
            if (type != 0) {
                jsonObject.put("type", type);
            }
            // pagination must be non-null, because this call would otherwise throw a
            // NullPointerException. That exception is not a JSONException, so it escapes the catch
            // before any request is made.
            jsonObject.put("pagination", pagination.getPageInfo());
            jsonObject.put("game_species_type", game_species_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getGameList(requestBody), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> gameInfoBaseResponse) {
                // type is final so the callback can pass the caller's value back, and the view
                // receives the same type the request was made with. A type of 0 is returned as 0
                // even though it was not sent. Example: type 2 sends "type": 2 and then calls
                // getGameListSuccess(2, data).
                mView.getGameListSuccess(type, gameInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameListFail();
            }
        });
    }


    @Override
    public void getSelfXhUserNameList(boolean mIsShowDialog, String maiyou_gameid, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maiyou_gameid", maiyou_gameid);
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            // As in getGameList, pagination must be non-null here.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        // The caller's mIsShowDialog is passed to the subscriber, where the other calls pass
        // false. On failure the view gets no callback.
        mRxManage.addSubscription(Api.getDefault().getSelfXhUserNameList(requestBody), new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, mIsShowDialog) {
            @Override
            protected void _onNext(BaseResponse<XHUserNameInfo> uHUserNameInfoBaseResponse) {
                mView.getXHListSuccess(uHUserNameInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    public void gettypeGeneralList(int mType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds one fixed type value.
            jsonObject.put("type","BT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        // This subscriber is created with the single-argument constructor, and failures are not
        // forwarded to the view.
        mRxManage.addSubscription(Api.getDefault().typeGeneral(requestBody), new RxSubscriber<BaseResponse<TypeGeneralnfo>>(mContext) {
            @Override
            protected void _onNext(BaseResponse<TypeGeneralnfo> qdListInfoBaseResponse) {
                mView.gettypeGeneralSuccess(qdListInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
