/*
 * Declares the Retrofit contract the app uses to reach its servers. Each abstract method pairs an
 * HTTP verb and a path with a body or query parameters, and names the envelope type the reply is
 * parsed into. Most paths are relative and start with "v3/", written either through startStr or
 * literally. They resolve against the base URL of the Retrofit instance that builds this
 * interface, while the absolute URLs override it. Every method returns an RxJava 1 Observable, so
 * no request is sent until a caller subscribes, and each subscription sends its own request.
 * Several paths are bound to more than one method so that one reply can be parsed into different
 * bean types.
 */
package com.cyberia.game.api;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse2;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.common.basebean.BaseResponse4;
import com.cyberia.common.basebean.BaseResponse5;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.ApptionInfo;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.BindBdVidBean;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Classify;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.CommingSoonGameListBean;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.DJJInfo;
import com.cyberia.game.bean.DyCallBackGameInfo;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.FeedBackLiseBean;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.GameSearchInfo;
import com.cyberia.game.bean.GameVersionBean;
import com.cyberia.game.bean.GiftCenterInfoBean;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.HotTradeGameListModel;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.bean.LoginCheckInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.MessageNum1Bean;
import com.cyberia.game.bean.MessageNumInfo;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.MineBannerBean;
import com.cyberia.game.bean.MsgPlatformDetailsBean;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.cyberia.game.bean.NewGameReserveBean;
import com.cyberia.game.bean.NewGameSearchInfo;
import com.cyberia.game.bean.NewGameStarterBean;
import com.cyberia.game.bean.NewTakBean;
import com.cyberia.game.bean.NewTask2Bean;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.bean.PointsInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.bean.QuestionDetailsBean;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateListBean;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.RecommendNoticeBean;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.SelectGameInfo;
import com.cyberia.game.bean.SelectGameInfov2;
import com.cyberia.game.bean.SelectQufuBean;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.ShenHeInfo;
import com.cyberia.game.bean.SubpackageBean;
import com.cyberia.game.bean.SuggestionsRecommandBean;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeRejectPopupCheckModel;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.TypeSelectionInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.bean.WeekTopBean;
import com.cyberia.game.bean.WhatLikeBean;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;
import com.cyberia.game.ui.fragment.jifen.daijin.PlatListBean;
import com.cyberia.game.ui.fragment.jifen.daijin.SendsDaijinInfo;
import com.cyberia.game.ui.fragment.jifen.daijin.VoucherList;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;
import com.cyberia.game.ui.game.bean.DeviceInfo;
import com.cyberia.game.ui.game.bean.DeviceListInfo;
import com.cyberia.game.ui.game.bean.DownloadGameListInfo;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.bean.GameListInfo;
import com.cyberia.game.ui.game.bean.GjListInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.home.bean.HomeListBeanNew;
import com.cyberia.game.ui.home.bean.SpecialListBean;
import com.cyberia.game.ui.main.activity.jifen.me.MeGiftsInfo;
import com.cyberia.game.ui.manager.activity.adapter.PayAipayWebBean;
import com.cyberia.game.ui.manager.activity.adapter.PayWeiXinpayWebBean;
import com.cyberia.game.ui.user.bean.CantUseCouponBean;
import com.cyberia.game.ui.user.bean.PointsGameListBean;
import com.cyberia.game.util.UlinkUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * No class in the code implements this interface. Retrofit.create builds a proxy that turns each
 * method's annotations into a request when the returned Observable is subscribed. Calling a method
 * on its own only builds that Observable.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final. Because this is a compile-time
     * constant, it can be concatenated inside annotation values: startStr + "user/user/login"
     * becomes "v3/user/user/login". Changing it moves every path built with it, but not the paths
     * that spell "v3/" out literally.
     */
    String startStr = "v3/";

    //获取手机验证码
    @POST(startStr + "user/user/sendCode")
    Observable<BaseResponse<VerifyCodeInfo>> sendCode(
            @Body RequestBody body
    );

    //用户注册
    @POST(startStr + "user/user/register")
    Observable<BaseResponse<LoginInfo>> register(
            @Body RequestBody body
    );

    /**
     * Takes the same body type and returns the same LoginInfo envelope as login, so only the path
     * differs. A RequestBody parameter is sent as the caller built it, with its own content type,
     * and does not pass through the converter.
     */
    @POST(startStr + "user/user/loginGrpc")
    Observable<BaseResponse<LoginInfo>> loginGrpc(
            @Body RequestBody body
    );

    /**
     * Mirrors register with identical request and response types. Callers choose between the two
     * paths by choosing the method.
     */
    @POST(startStr + "user/user/register_grpc")
    Observable<BaseResponse<LoginInfo>> register_grpc(
            @Body RequestBody body
    );

    //用户登录
    @POST(startStr + "user/user/login")
    Observable<BaseResponse<LoginInfo>> login(
            @Body RequestBody body
    );

    /**
     * Unlike the user/user/ group, this path sits directly under the prefix. It parses into
     * LoginCheckInfo rather than LoginInfo.
     */
    @POST(startStr + "verificaCodeLogin")
    Observable<BaseResponse<LoginCheckInfo>> verificaCodeLogin(
            @Body RequestBody body
    );

    /**
     * Takes a Map instead of a RequestBody. The body is therefore serialized by the converter
     * registered on the Retrofit instance rather than prepared by the caller, and Object values
     * let one map mix strings and numbers.
     */
    @POST(startStr + "user/user/verificaCodeLoginGrpc")
    Observable<BaseResponse<LoginCheckInfo>> verificaCodeLoginGrpc(
            @Body Map<String, Object> map
    );

    //忘记密码
    @POST(startStr + "user/user/forgetPwd")
    Observable<BaseResponse<LoginInfo>> forgetPwd(
            @Body RequestBody body
    );

    //修改密码
    @POST(startStr + "user/user/modifyPwd")
    Observable<BaseResponse<LoginInfo>> modifyPwd(
            @Body RequestBody body
    );

    //绑定新手机号
    @POST(startStr + "user/user/bindPhone")
    Observable<BaseResponse<LoginInfo>> bindPhone(
            @Body RequestBody body
    );

    //编辑会员信息
    @POST(startStr + "user/user/editMemberInfo")
    Observable<BaseResponse<MemberInfo>> editMemberInfo(
            @Body RequestBody body
    );

    //获取首页信息
    @POST(startStr + "base/index/getRecommendGameList")
    Observable<BaseResponse<RecommendGameInfo>> getRecommendGameList(
            @Body RequestBody body
    );

    //获取首页banner列表
    @POST(startStr + "base/index/getAdList")
    Observable<BaseResponse<GameBannerInfo>> getGameBannerList(
            @Body RequestBody body
    );

    /**
     * The path is relative with no leading slash, so it is appended to the base URL's path. The
     * reply is parsed into IndexBannerInfo.
     */
    @POST(startStr + "base/banner/getIndexBanner")
    Observable<BaseResponse<IndexBannerInfo>> getIndexBanner(
            @Body RequestBody body
    );

    /**
     * The method name does not appear in the path: the request goes to the "PayWebActivity01"
     * segment under base/banner. The reply is parsed into BannerInfo.
     */
    @POST(startStr + "base/banner/PayWebActivity01")
    Observable<BaseResponse<BannerInfo>> getBannerList(
            @Body RequestBody body
    );

    //获取游戏详情
    @POST(startStr + "base/game/getGameDetail")
    Observable<BaseResponse<GameDetailInfo>> getGameDetail(
            @Body RequestBody body
    );

    /**
     * Because the map is typed Map<String, String>, callers must convert every value, such as a
     * numeric game id, to a string before the converter serializes it.
     */
    @POST(startStr + "base/game/getGameDownloadUrl")
    Observable<BaseResponse<GameVersionBean>> getGameDownloadUrl(
            @Body Map<String, String> map
    );

    //游戏搜索
    @POST(startStr + "base/search/index")
    Observable<BaseResponse<SearchGameInfo>> getSearchGameList(
            @Body RequestBody body
    );

    //游戏搜索
    @POST("v4/search/list")
    Observable<BaseResponse3<NewGameSearchInfo>> searchGameList(
            @Body Map<String, Object> body
    );

    //游戏搜索
    @POST("v4/search/suggestion")
    Observable<BaseResponse3<NewGameSearchInfo>> suggestion(
            @Body Map<String, String> body
    );

    /**
     * Uses the "v4/" prefix spelled out and the BaseResponse3 envelope, as do searchGameList and
     * suggestion. Handling written for BaseResponse does not apply to these replies.
     */
    @POST("v4/search/recommend")
    Observable<BaseResponse3<SuggestionsRecommandBean>> recommend(
            @Body Map<String, String> body
    );


    //获取分类列表
    @POST(startStr + "base/game/getClassifyList")
    Observable<BaseResponse<ClassifyInfo>> getClassifyList(
            @Body RequestBody body
    );

    //获取游戏分类列表
    @POST(startStr + "base/game/getGameClassifyList")
    Observable<BaseResponse<GameClassifyInfo>> getGameClassifyList(
            @Body RequestBody body
    );

    /**
     * Posts to the game group and parses into ProjectInfo.
     */
    @POST(startStr + "base/game/getProjectGames")
    Observable<BaseResponse<ProjectInfo>> getProjectGames(
            @Body RequestBody body
    );

    //开服表
    @POST(startStr + "base/game/getKaiFuList")
    Observable<BaseResponse<KFInfo>> getKaiFuList(
            @Body RequestBody body
    );

    //领取礼包
    @POST(startStr + "base/game/getReceiveGift")
    Observable<BaseResponse<String>> getReceiveGift(
            @Body RequestBody body
    );

    //领取代金券
    @POST(startStr + "base/game/receive")
    Observable<BaseResponse<String>> getDjq(
            @Body RequestBody body
    );

    /**
     * Parses the reply into XHUserNameInfo. The body carries whatever the caller encoded.
     */
    @POST(startStr + "base/game/getSelfXhUserNameList")
    Observable<BaseResponse<XHUserNameInfo>> getSelfXhUserNameList(
            @Body RequestBody body
    );

    //我的游戏
    @POST(startStr + "base/game/getMyGameList")
    Observable<BaseResponse<String>> getMyGameList(
            @Body RequestBody body
    );

    //加入心愿单
    @POST(startStr + "base/game/searchAdd")
    Observable<BaseResponse<String>> repleyGame(
            @Body RequestBody body
    );

    /**
     * Shares its request shape with getAllGameListV2, but each path has its own bean, so the two
     * can evolve independently.
     */
    @POST(startStr + "base/game/getAllGameList")
    Observable<BaseResponse<SelectGameInfo>> getAllGameList(
            @Body RequestBody body
    );

    /**
     * Parallel to getAllGameList. Only the path and the SelectGameInfov2 bean differ, and both
     * methods remain callable.
     */
    @POST(startStr + "base/game/getAllGameListV2")
    Observable<BaseResponse<SelectGameInfov2>> getAllGameListV2(
            @Body RequestBody body
    );

    /**
     * A GET with no parameters, so no body is sent. The envelope's payload is declared as a List,
     * so it must arrive as an array of QuestionDetailsBean.
     */
    @GET(startStr + "base/game/getAndroidProblem")
    Observable<BaseResponse<List<QuestionDetailsBean>>> getAndroidProblem();

    /**
     * Parses into CommingSoonGameListBean. The body selects paging or filters as the caller
     * encodes them.
     */
    @POST(startStr + "base/game/getCommingSoonGameList")
    Observable<BaseResponse<CommingSoonGameListBean>> getCommingSoonGameList(
            @Body RequestBody body
    );

    /**
     * Posts to the game group and returns a WeekTopBean.
     */
    @POST(startStr + "base/game/oneWeekGameTop")
    Observable<BaseResponse<WeekTopBean>> oneWeekGameTop(
            @Body RequestBody body
    );


    /**
     * "articles", "articleGroups" and "general" sit directly under the prefix with no group
     * segment. Both this method and general parse into ActivityInfo.
     */
    @POST(startStr + "articles")
    Observable<BaseResponse<ActivityInfo>> articles(
            @Body RequestBody body
    );

    /**
     * The method name says activity groups while the path is "articleGroups". The reply is parsed
     * into RebateListBean.
     */
    @POST(startStr + "articleGroups")
    Observable<BaseResponse<RebateListBean>> getActivitiesGroups(
            @Body RequestBody body
    );

    //图片上传
    @POST(startStr + "user/user/uploadAvatar")
    Observable<BaseResponse<ImageUpdateInfo>> uploadImage(
            @Body RequestBody body
    );

    //图片上传
    @POST(startStr + "user/trade/uploadImagePublicOss")
    Observable<BaseResponse<ObjectInfo>> uploadImagePublicOss(
            @Body RequestBody body
    );


    /**
     * Shares the ActivityInfo bean with articles, so a change to that bean affects both replies.
     */
    @POST(startStr + "general")
    Observable<BaseResponse<ActivityInfo>> general(
            @Body RequestBody body
    );

    /**
     * Parses into TypeGeneralnfo, spelled as the bean is named.
     */
    @POST(startStr + "typeGeneral")
    Observable<BaseResponse<TypeGeneralnfo>> typeGeneral(
            @Body RequestBody body
    );

    /**
     * The method advStatistics posts to "spm". Its payload is typed String, so callers get no
     * structured data back beyond the envelope.
     */
    @POST(startStr + "spm")
    Observable<BaseResponse<String>> advStatistics(
            @Body RequestBody body
    );

    //上传任务消息
    @POST(startStr + "user/task")
    Observable<BaseResponse<String>> userTask(
            @Body RequestBody body
    );

    /**
     * Hits the same "user/task" path as userTask and differs only in declaring the payload as
     * Object, for callers that ignore the data.
     */
    @POST(startStr + "user/task")
    Observable<BaseResponse<Object>> recordTask(
            @Body RequestBody body
    );

    /**
     * Retrofit and OkHttp send path segments exactly as written. The capitalised "Task" segment is
     * therefore sent as is, and it differs from the lower-case "user/task" used by neighbouring
     * methods.
     */
    @POST(startStr + "user/Task/takeIntegral")
    Observable<BaseResponse<Object>> takeBalance(
            @Body RequestBody body
    );

    //获取会员中心信息
    @POST(startStr + "user/user/getMemberInfo")
    Observable<BaseResponse<MemberBean>> getMemberInfo(
            @Body RequestBody body
    );

    //获取金币商城列表信息
    @POST(startStr + "user/pay/getGoldCoinsList")
    Observable<BaseResponse<GoldsInfo>> getGoldsList(
            @Body RequestBody body
    );

    /**
     * Belongs to the rebate group although it sits among the pay calls. The reply is parsed into
     * GuideInfo.
     */
    @POST(startStr + "user/rebate/guide")
    Observable<BaseResponse<GuideInfo>> getGuideList(
            @Body RequestBody body
    );

    //获取充值记录列表信息
    @POST(startStr + "user/pay/getRechargeList")
    Observable<BaseResponse<RechargeInfo>> getRechargeList(
            @Body RequestBody body
    );

    //获取消费记录列表信息
    @POST(startStr + "user/pay/getOrderList")
    Observable<BaseResponse<ChargeInfo>> getOrderList(
            @Body RequestBody body
    );


    //获取礼包列表
    @POST(startStr + "base/gift/getGiftList")
    Observable<BaseResponse<GiftInfo>> getGiftList(
            @Body RequestBody body
    );

    //获取礼包详细信息
    @POST(startStr + "base/gift/getGiftDetail")
    Observable<BaseResponse<GiftDetailInfo>> getGiftDetail(
            @Body RequestBody body
    );

    //获取消息列表
    @POST(startStr + "user/message/getMessageList")
    Observable<BaseResponse<MessageInfo>> getMessageList(
            @Body RequestBody body
    );

    /**
     * Parses into MessageSuccessInfo. The body tells the server which message to act on and how.
     */
    @POST(startStr + "user/message/operateMessage")
    Observable<BaseResponse<MessageSuccessInfo>> operateMessage(
            @Body RequestBody body
    );

    /**
     * Returns the unread count wrapped in MessageNumInfo. getMsgUnReadNew reads a different path
     * into MessageNum1Bean.
     */
    @POST(startStr + "user/message/getUnReadNum")
    Observable<BaseResponse<MessageNumInfo>> getMessageUnReadNum(
            @Body RequestBody body
    );

    //获取我的游戏列表
    @POST(startStr + "base/game/getSelfGameList")
    Observable<BaseResponse<GameInfo>> getSelfGameList(
            @Body RequestBody body
    );

    /**
     * Posts to the news group and parses into TopNewInfo, next to getNewsList and getNewsDetail.
     */
    @POST(startStr + "base/news/getTopNewsList")
    Observable<BaseResponse<TopNewInfo>> getTopNewsList(
            @Body RequestBody body
    );


    //获取新闻列表
    @POST(startStr + "base/news/getNewsList")
    Observable<BaseResponse<NewsInfo>> getNewsList(
            @Body RequestBody body
    );

    //获取新闻详细信息
    @POST(startStr + "base/news/getNewsDetail")
    Observable<BaseResponse<NewsDetailInfo>> getNewsDetail(
            @Body RequestBody body
    );

    /**
     * Posts to base/common/notice and parses into NoticeInfo.
     */
    @POST(startStr + "base/common/notice")
    Observable<BaseResponse<NoticeInfo>> getNoticInfo(
            @Body RequestBody body
    );


    // 获取游戏回答列表
    @POST(startStr + "base/qa/getAnswers")
    Observable<BaseResponse<GameAnswerInfo>> getAnswers(
            @Body RequestBody body
    );

    // 获取我的问答
    @POST(startStr + "base/qa/getMyAnswers")
    Observable<BaseResponse<MyQuestionInfo>> getMyAnswers(
            @Body RequestBody body
    );

    // 获取我的问答
    @POST(startStr + "base/qa/getMyQuestions")
    Observable<BaseResponse<MyQuestionInfo>> getMyQuestions(
            @Body RequestBody body
    );


    // 获取代金券列表
    @POST(startStr + "vouchers")
    Observable<BaseResponse<DJJInfo>> vouchers(
            @Body RequestBody body
    );

    // 领取代金券
    @POST(startStr + "receiveVoucher")
    Observable<BaseResponse<Object>> receiveVoucher(
            @Body RequestBody body
    );

    // 获取签到
    @POST(startStr + "user/task/sign")
    Observable<BaseResponse<QianDaoBean>> getSign(
            @Body RequestBody body
    );

    /**
     * Shares its path with getTaskData1ByName. Which bean fits depends on the task name the caller
     * puts in the body.
     */
    @POST(startStr + "user/task/getTaskDataByName")
    Observable<BaseResponse<NewTakBean>> getTaskDataByName(
            @Body RequestBody body
    );

    /**
     * Same path as getTaskDataByName, parsed into NewTask2Bean instead of NewTakBean.
     */
    @POST(startStr + "user/task/getTaskDataByName")
    Observable<BaseResponse<NewTask2Bean>> getTaskData1ByName(
            @Body RequestBody body
    );

    // 获取交易详情
    @POST(startStr + "user/trade/getTradeDetail")
    Observable<BaseResponse<TradeDetailInfo>> getTradeDetail(
            @Body RequestBody body
    );

    // 获取交易列表
    @POST(startStr + "user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> getTradeList(
            @Body RequestBody body
    );

    /**
     * This is one of three methods bound to getTradeList, all parsed into TradeInfo. Only the
     * request body the caller builds distinguishes collected trades from the other lists.
     */
    @POST(startStr + "user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> collectedTrades(
            @Body RequestBody body
    );

    /**
     * The third method bound to getTradeList. It also relies on the body to select the official
     * list.
     */
    @POST(startStr + "user/trade/getTradeList")
    Observable<BaseResponse<TradeInfo>> getOffcialSelection(
            @Body RequestBody body
    );

    /**
     * A GET with no parameters whose payload is a List of HotTradeGameListModel. The method name
     * starts with an upper-case letter, matching the path segment.
     */
    @GET(startStr + "user/trade/HotTradeGameList")
    Observable<BaseResponse<List<HotTradeGameListModel>>> HotTradeGameList();

    // 获取赚取金币
    @POST(startStr + "user/task/getData")
    Observable<BaseResponse<EarnGoldBean>> getEarnGold(
            @Body RequestBody body
    );

    /**
     * The payload is declared as Object, so callers only read the envelope's status.
     */
    @POST(startStr + "user/task/exchange")
    Observable<BaseResponse<Object>> getExchange(
            @Body RequestBody body
    );

    // 获取可返利申请列表
    @POST(startStr + "user/rebate/getCanRebateList")
    Observable<BaseResponse<CanRebateInfo>> getFlsqList(
            @Body RequestBody body
    );

    //获取已返利申请列表
    @POST(startStr + "user/rebate/getRebateList")
    Observable<BaseResponse<RebatedInfo>> getFlsqedList(
            @Body RequestBody body
    );

    //获取返利详情
    @POST(startStr + "user/rebate/getRebateDetail")
    Observable<BaseResponse<RebateDetailInfo>> getRebateDetail(
            @Body RequestBody body
    );

    // 修改返利单
    @POST(startStr + "user/rebate/modifyRebate")
    Observable<BaseResponse<RebateSubmitResultInfo>> modifyRebate(
            @Body RequestBody body
    );

    /**
     * Parses into GameAnswerInfo, the same bean used by getAnswers, addAnswerComment, submitAnswer
     * and feedback.
     */
    @POST(startStr + "base/qa/getQuestions")
    Observable<BaseResponse<GameAnswerInfo>> getQuestionsList(
            @Body RequestBody body
    );

    /**
     * The method is named addAnswerComment but posts to submitQuestion. The reply is parsed into
     * GameAnswerInfo.
     */
    @POST(startStr + "base/qa/submitQuestion")
    Observable<BaseResponse<GameAnswerInfo>> addAnswerComment(
            @Body RequestBody body
    );

    // 添加答案
    @POST(startStr + "base/qa/submitAnswer")
    Observable<BaseResponse<GameAnswerInfo>> submitAnswer(
            @Body RequestBody body
    );

    // 提交申请
    @POST(startStr + "user/rebate/submit")
    Observable<BaseResponse<RebateSubmitResultInfo>> submitRebate(
            @Body RequestBody body
    );

    /**
     * The method name keeps the path's spelling "opetateTrade". The reply is parsed into
     * TradeSubmitSuccessInfo, like submitTradeDetail.
     */
    @POST(startStr + "user/trade/opetateTrade")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> opetateTrade(
            @Body RequestBody body
    );

    //	提交游戏
    @POST(startStr + "user/trade/submitTradeDetail")
    Observable<BaseResponse<TradeSubmitSuccessInfo>> submitTradeDetail(
            @Body RequestBody body
    );

    //	获取客服信息
    @POST("v3/base/customer/getContactInformation")
    Observable<BaseResponse<ServiceInfo>> getContactInformation(
            @Body RequestBody body
    );

    /**
     * Parses into KefuInfo. getWechat uses the same bean for a different path.
     */
    @POST(startStr + "base/kefu/index")
    Observable<BaseResponse<KefuInfo>> getKefu(
            @Body RequestBody body
    );

    /**
     * Posts to a path directly under the prefix and reuses KefuInfo.
     */
    @POST(startStr + "getWeixinServiceUrl")
    Observable<BaseResponse<KefuInfo>> getWechat(
            @Body RequestBody body
    );


    //获取平台消息列表
    @POST(startStr + "user/platform_notice/getNoticeList")
    Observable<BaseResponse<MessageInfo>> getPlatformNoticeList(
            @Body RequestBody body
    );

    //获取平台消息通知详情
    @POST(startStr + "user/platform_notice/getNoticeInfo")
    Observable<BaseResponse<MsgPlatformDetailsBean>> getPlatformNoticeDetails(
            @Body RequestBody body
    );

    //	获取收藏游戏列表
    @POST(startStr + "collectedGames")
    Observable<BaseResponse<GameInfo>> collectedGames(
            @Body RequestBody body
    );

    //	取消游戏收藏
    @POST(startStr + "cancelCollectGame")
    Observable<BaseResponse<Object>> cancelCollectGame(
            @Body RequestBody body
    );

    //	收藏游戏
    @POST(startStr + "collectGame")
    Observable<BaseResponse<Object>> collectGame(
            @Body RequestBody body
    );

    /**
     * Together with collectTrade, this mirrors the collectGame and cancelCollectGame pair for
     * trades. Both return an untyped payload.
     */
    @POST(startStr + "cancelCollectTrade")
    Observable<BaseResponse<Object>> cancelCollectTrade(
            @Body RequestBody body
    );

    /**
     * Returns an Object payload, so success is judged from the envelope alone.
     */
    @POST(startStr + "collectTrade")
    Observable<BaseResponse<Object>> collectTrade(
            @Body RequestBody body
    );

    //	取消预约游戏
    @POST(startStr + "cancelReserveGame")
    Observable<BaseResponse<Object>> cancelReserveGame(
            @Body RequestBody body
    );

    //	预约游戏
    @POST(startStr + "reserveGame")
    Observable<BaseResponse<Object>> reserveGame(
            @Body RequestBody body
    );

    //	获取预约游戏列表
    @POST(startStr + "reserveGames")
    Observable<BaseResponse<GameInfo>> reserveGames(
            @Body RequestBody body
    );

    //	获取预约游戏列表
    @POST(startStr + "reservedGames")
    Observable<BaseResponse<GameInfo>> reservedGames(
            @Body RequestBody body
    );


    //回收游戏账号
    @POST(startStr + "recycleAlt")
    Observable<BaseResponse<Object>> recycleAlt(
            @Body RequestBody body
    );

    //	获取可回收账号游戏列表
    @POST(startStr + "recyclableAltGames")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recyclableAltGames(
            @Body RequestBody body
    );

    //	获取可回收账号游戏列表
    @POST(startStr + "recyclableAlts")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recyclableAlts(
            @Body RequestBody body
    );

    /**
     * recyclableAltGames, recyclableAlts and recycledAlts all parse into RecyclableAltGamesInfo. A
     * change to that bean affects all three replies.
     */
    @POST(startStr + "recycledAlts")
    Observable<BaseResponse<RecyclableAltGamesInfo>> recycledAlts(
            @Body RequestBody body
    );

    /**
     * Posts to the gift group and parses into MyGiftInfo.
     */
    @POST(startStr + "base/gift/getMyGiftList")
    Observable<BaseResponse<MyGiftInfo>> getMyGiftList(
            @Body RequestBody body
    );

    //	获取最近玩过游戏列表
    @POST(startStr + "base/game/getRecentlyGameList")
    Observable<BaseResponse<GameInfo>> getRecentlyGameList(
            @Body RequestBody body
    );

    //	获取游戏视频列表
    @POST(startStr + "base/game/allGameVideoList")
    Observable<BaseResponse<GameInfo>> allGameVideoList(
            @Body RequestBody body
    );

    /**
     * Parses into DownloadGameListInfo from the ui.game.bean package.
     */
    @POST(startStr + "downloadedGames")
    Observable<BaseResponse<DownloadGameListInfo>> getDownloadedGames(
            @Body RequestBody body
    );

    /**
     * Written with its full package name because the imported DeviceInfo is the ui.game.bean class
     * used by getCloudHangingUpUsableInfo. These are two distinct classes with the same simple
     * name.
     */
    @POST(startStr + "getDeviceId")
    Observable<BaseResponse<com.cyberia.game.bean.DeviceInfo>> getDeviceId(
            @Body RequestBody body
    );


    //	获取新游列表
    @POST(startStr + "newGames")
    Observable<BaseResponse<GameInfoList>> newGames(
            @Body RequestBody body
    );

    //	获取游戏列表页面
    @POST(startStr + "base/game/getGameList")
    Observable<BaseResponse<GameInfo>> getGameList(
            @Body RequestBody body
    );

    /**
     * Parses into VouchersInfo, separate from the DJJInfo returned by vouchers.
     */
    @POST(startStr + "receivedVouchers")
    Observable<BaseResponse<VouchersInfo>> receivedVouchers(
            @Body RequestBody body
    );

    /**
     * The payload is declared as Object; callers act on the envelope only.
     */
    @POST(startStr + "likeVideo")
    Observable<BaseResponse<Object>> likeVideo(
            @Body RequestBody body
    );

    /**
     * Posts under base/ with no further group and returns an untyped payload.
     */
    @POST(startStr + "base/receiveBalance")
    Observable<BaseResponse<Object>> receiveBalance(
            @Body RequestBody body
    );

    //	获取版本信息
    @POST(startStr + "base/common/updateApp")
    Observable<BaseResponse<VersionInfo>> updateApp(
            @Body RequestBody body
    );

    /**
     * Posts to "getGifts" and parses into GiftCenterInfoBean.
     */
    @POST(startStr + "getGifts")
    Observable<BaseResponse<GiftCenterInfoBean>> getGiftCenterListData(
            @Body RequestBody body
    );

    /**
     * Parses into NewGameBannerInfo.
     */
    @POST(startStr + "getGameBanner")
    Observable<BaseResponse<NewGameBannerInfo>> getNewGameBannerData(
            @Body RequestBody body
    );

    /**
     * Posts to "getUnReadWarn", which differs from the unread path used by getMessageUnReadNum,
     * and parses into MessageNum1Bean.
     */
    @POST(startStr + "getUnReadWarn")
    Observable<BaseResponse<MessageNum1Bean>> getMsgUnReadNew(
            @Body RequestBody body
    );

    //获取即将上线游戏列表
    @POST(startStr + "reserveGames")
    Observable<BaseResponse<NewGameReserveBean>> getNewGameReserveListData(
            @Body RequestBody body
    );

    //获取开服游戏列表
    @POST(startStr + "newGames")
    Observable<BaseResponse<NewGameStarterBean>> getNewGameStarterListData(
            @Body RequestBody body
    );

    //根据输入框的值返回分区信息
    @POST(startStr + "base/search/seacherRoleInfo")
    Observable<BaseResponse<List<SelectQufuBean>>> seacherRoleInfo(
            @Body RequestBody body
    );

    /**
     * The payload is a List of TypeSelectionInfo, read from the same group that getsave writes to.
     */
    @POST(startStr + "base/selectCate/getData")
    Observable<BaseResponse<List<TypeSelectionInfo>>> getData(
            @Body RequestBody body
    );

    /**
     * The save side of base/selectCate. It returns an Object payload.
     */
    @POST(startStr + "base/selectCate/save")
    Observable<BaseResponse<Object>> getsave(
            @Body RequestBody body
    );

    /**
     * Posts to base/appspecial and parses into SpecialListBean.
     */
    @POST(startStr + "base/appspecial/getSpecialList")
    Observable<BaseResponse<SpecialListBean>> getSpecialList(
            @Body RequestBody body
    );

    /**
     * The payload is a List of Classify. getClassifyList reads a different path into ClassifyInfo.
     */
    @POST(startStr + "base/appcategorize/getAppCategorize")
    Observable<BaseResponse<List<Classify>>> getClassifyListNew(
            @Body RequestBody body
    );

    /**
     * Parses into ClassifyGameInfo from the ui.classfiy.bean package.
     */
    @POST(startStr + "base/appcategorize/getAppCategorizeData")
    Observable<BaseResponse<ClassifyGameInfo>> getAppCategorizeData(
            @Body RequestBody body
    );

    //游戏搜索页初始化信息
    @POST(startStr + "base/GameSearch/index")
    Observable<BaseResponse<GameSearchInfo>> GameSearch(
            @Body RequestBody body
    );

    //游戏填写记录
    @POST(startStr + "base/GameSearch/record")
    Observable<BaseResponse<String>> GameSearchRecord(
            @Body RequestBody body
    );

    //获取验证码信息
    @POST(startStr + "base/tool/getVerifyCode")
    Observable<BaseResponse<VerifyCodeInfo>> getVerifyCode(
            @Body RequestBody body
    );

    //	检查短信验证码是否正确
    @POST(startStr + "base/tool/checkPhoneCode")
    Observable<BaseResponse<Object>> checkPhoneCode(
            @Body RequestBody body
    );

    /**
     * Same path as getHomeGameList, but the payload is typed String, so the reply's data is handed
     * back without mapping to HomeListBean.
     */
    @POST(startStr + "base/newindex/getHomeGameList")
    Observable<BaseResponse<String>> getHomeGameListTest(
            @Body RequestBody body
    );

    /**
     * Parses the same getHomeGameList reply into HomeListBean.
     */
    @POST(startStr + "base/newindex/getHomeGameList")
    Observable<BaseResponse<HomeListBean>> getHomeGameList(
            @Body RequestBody body
    );

    /**
     * Posts to the apphome path and parses into HomeListBeanNew from the ui.home.bean package.
     */
    @POST(startStr + "base/apphome/getAppHome")
    Observable<BaseResponse<HomeListBeanNew>> getHomeGameListNew(
            @Body RequestBody body
    );

    /**
     * Posts to movable/popup/popup and parses into WyActivityInfo.
     */
    @POST(startStr + "movable/popup/popup")
    Observable<BaseResponse<WyActivityInfo>> getActivity(
            @Body RequestBody body
    );

    //	获取开屏页广告
    @POST(startStr + "base/banner/getIndexBannerNew")
    Observable<BaseResponse<OpenPageAdvInfo>> getAdvData(
            @Body RequestBody body
    );

    //	查询是否已开通云挂机
    @GET(startStr + "base/CloudHangingUp/isShowCloudHangingUp")
    Observable<BaseResponse<MineBannerBean>> getMineBannerListData();

    //	查询是否已开通云挂机
    @POST(startStr + "base/CloudHangingUp/getCloudHangingUp")
    Observable<BaseResponse<DeviceListInfo>> getCloudHangingUp(
            @Body RequestBody body
    );

    //	查询是否已开通云挂机
    @POST(startStr + "base/CloudHangingUp/getCloudHangingUpUsableInfo")
    Observable<BaseResponse<DeviceInfo>> getCloudHangingUpUsableInfo(
            @Body RequestBody body
    );

    //	检查是否可以使用云挂机功能
    @POST(startStr + "base/CloudHangingUp/checkCloudHangingUpUsable")
    Observable<BaseResponse<UserStatusInfo>> checkCloudHangingUpUsable(
            @Body RequestBody body
    );

    // 检查是否可以使用云挂机功能
    @POST(startStr + "base/CloudHangingUp/checkCloudHangingUpNew")
    Observable<BaseResponse<UserStatusInfo>> checkUserNew(
            @Body RequestBody body
    );

    /**
     * The method is named newUserUse but posts to freeTrialCloudHangingUpNew. Like the other
     * CloudHangingUp actions, it returns UserStatusInfo.
     */
    @POST(startStr + "base/CloudHangingUp/freeTrialCloudHangingUpNew")
    Observable<BaseResponse<UserStatusInfo>> newUserUse(
            @Body RequestBody body
    );

    //	云挂机游戏举报情况
    @POST(startStr + "base/CloudHangingUp/cloudHangingUpReport")
    Observable<BaseResponse<UserStatusInfo>> cloudHangingUpReport(
            @Body RequestBody body
    );

    //	启动云挂机游戏
    @POST(startStr + "base/CloudHangingUp/startCloudHangingUp")
    Observable<BaseResponse<UserStatusInfo>> startCloudHangingUp(
            @Body RequestBody body
    );

    //	停止云挂机游戏
    @POST(startStr + "base/CloudHangingUp/stopCloudHangingUp")
    Observable<BaseResponse<UserStatusInfo>> stopCloudHangingUp(
            @Body RequestBody body
    );

    //	云挂机设备名称编辑
    @POST(startStr + "base/CloudHangingUp/editCloudHangingUpName")
    Observable<BaseResponse<UserStatusInfo>> editCloudHangingUpName(
            @Body RequestBody body
    );

    /**
     * Has the same path, body and GjListInfo type as getGongJuList, so either method sends the
     * identical request.
     */
    @POST(startStr + "base/CloudHangingUp/getGameToolBox")
    Observable<BaseResponse<GjListInfo>> getGameToolBox(
            @Body RequestBody body
    );

    /**
     * Duplicates getGameToolBox's binding under another name.
     */
    @POST(startStr + "base/CloudHangingUp/getGameToolBox")
    Observable<BaseResponse<GjListInfo>> getGongJuList(
            @Body RequestBody body
    );

    //	根据游戏获取截取游戏id接口
    @POST("https://tracking.example/tgm/code_game")
    Observable<BaseResponse2<DyCallBackGameInfo>> getGameId(
            @Body Map<String, Object> map
    );

    /**
     * An absolute URL in the annotation replaces the base URL. The request goes to another host
     * while still using the Retrofit instance's client and converters. BaseResponse5 is declared
     * here without a type argument.
     */
    @POST("https://tracking-service.example/tgm/open_game_detail")
    Observable<BaseResponse5> open_game_detail(
            @Body Map<String, Object> map
    );

    /**
     * Posts a new comment and returns CommentResultInfo. commentForComment posts replies to an
     * existing comment.
     */
    @POST(startStr + "base/comment/add")
    Observable<BaseResponse<CommentResultInfo>> addComment(
            @Body RequestBody body
    );

    /**
     * The reply is parsed into CommentSuccessInfo, unlike addComment's CommentResultInfo.
     */
    @POST(startStr + "base/comment/commentForComment")
    Observable<BaseResponse<CommentSuccessInfo>> commentForComment(
            @Body RequestBody body
    );

    /**
     * Parses into CommentDetailBean.
     */
    @POST(startStr + "base/comment/getCommentDetail")
    Observable<BaseResponse<CommentDetailBean>> getCommentDetail(
            @Body RequestBody body
    );

    /**
     * getCommentList, getMyCommentList and getNewCommentList all parse into CommentInfo. Each list
     * is selected by path.
     */
    @POST(startStr + "base/comment/getCommentList")
    Observable<BaseResponse<CommentInfo>> getCommentList(
            @Body RequestBody body
    );

    /**
     * Lists replies under a comment and parses them into ReplyDetailInfo.
     */
    @POST(startStr + "base/comment/getCommentListForComment")
    Observable<BaseResponse<ReplyDetailInfo>> getCommentListForComment(
            @Body RequestBody body
    );

    /**
     * Parses into CommentSelfInfo, separate from the CommentInfo list returned by
     * getMyCommentList.
     */
    @POST(startStr + "base/comment/getMyCommentInfo")
    Observable<BaseResponse<CommentSelfInfo>> getMyCommentInfo(
            @Body RequestBody body
    );

    /**
     * Posts to getMyComment and reuses CommentInfo.
     */
    @POST(startStr + "base/comment/getMyComment")
    Observable<BaseResponse<CommentInfo>> getMyCommentList(
            @Body RequestBody body
    );

    /**
     * Posts to getNewCommentList and reuses CommentInfo.
     */
    @POST(startStr + "base/comment/getNewCommentList")
    Observable<BaseResponse<CommentInfo>> getNewCommentList(
            @Body RequestBody body
    );

    /**
     * Returns an Object payload, so the caller acts on the envelope only.
     */
    @POST(startStr + "base/comment/likeComment")
    Observable<BaseResponse<Object>> likeComment(
            @Body RequestBody body
    );

    //获取优惠券列表
    @POST(startStr + "base/voucher/list")
    Observable<BaseResponse<NewVoucherList>> voucherlist(
            @Body RequestBody body
    );

    /**
     * Shares the NewVoucherList bean with voucherlist even though the path is a different voucher
     * endpoint.
     */
    @POST(startStr + "base/voucher/getLatePlayGames")
    Observable<BaseResponse<NewVoucherList>> getLatePlayGames(
            @Body RequestBody body
    );

    //获取云挂机游戏
    @POST(startStr + "base/CloudHangingUp/getCloudHangingUpGames")
    Observable<BaseResponse<GameListInfo>> searchCloudGame(
            @Body RequestBody body
    );

    //提交意见反馈
    @POST(startStr + "base/feedback")
    Observable<BaseResponse<GameAnswerInfo>> feedback(
            @Body RequestBody body
    );

    //历史记录
    @POST(startStr + "base/feedback/list")
    Observable<BaseResponse<FeedBackLiseBean>> feedback_list(
            @Body Map<String, Object> map
    );

    //回复消息
    @POST(startStr + "base/feedback/detail")
    Observable<BaseResponse<FeedBackLiseBean.ListDTO>> feedBackDetail(
            @Body Map<String, Object> map
    );

    /**
     * Takes a Map body, serialized by the converter, and returns an untyped payload.
     */
    @POST(startStr + "base/feedback/hasNewReply")
    Observable<BaseResponse<Object>> hasNewReply(
            @Body Map<String, Object> map
    );

    /**
     * The payload is typed String. The body is a Map like the other feedback calls.
     */
    @POST(startStr + "base/feedback/markFeedbackRead")
    Observable<BaseResponse<String>> markFeedbackRead(
            @Body Map<String, Object> map
    );

    //检测游戏是否要检测实名认证
    @GET("checkDownloadRealAuthRequired")
    Observable<BaseResponse<Boolean>> checkDownloadRealAuthRequired(
            @Query("agent") String agent
    );

    /**
     * 【积分系统】获取我的兑换
     */
    @POST(startStr + "user/integralShop/couponList")
    Observable<BaseResponse<VoucherList>> getVoucherList(@Body RequestBody body);

    /**
     * 【积分系统】获取平台币
     */
    @POST(startStr + "user/integralShop/platformCurrencyList")
    Observable<BaseResponse<PlatListBean>> getPlatformList(@Body RequestBody body);

    /**
     * The Flb counterpart of getPlatformList. It parses into the same PlatListBean.
     */
    @POST(startStr + "user/integralShop/platformFlbCurrencyList")
    Observable<BaseResponse<PlatListBean>> getPlatformFlbList(@Body RequestBody body);

    /**
     * 【积分系统】获取平台礼包
     */
    @POST(startStr + "user/integralShop/giftList")
    Observable<BaseResponse<PointsGiftsInfo>> getPointGiftssList(@Body RequestBody body);

    /**
     * 【积分系统】获取积分明细
     */
    @POST(startStr + "user/integralShop/integralDetailed")
    Observable<BaseResponse<PointsInfo>> getPointsList(@Body RequestBody body);

    /**
     * 【积分系统】获取我的礼包
     */
    @POST(startStr + "user/integralShop/myGiftList")
    Observable<BaseResponse<MeGiftsInfo>> getMyGiftssList(@Body RequestBody body);

    /**
     * 【积分系统】兑换礼包
     */
    @POST(startStr + "user/integralShop/exchangeGift")
    Observable<BaseResponse<SendsGiftsInfo>> sendGIfts(@Body RequestBody body);

    /**
     * 【积分系统】兑换代金券
     */
    @POST(startStr + "user/integralShop/exchangeCoupon")
    Observable<BaseResponse<SendsDaijinInfo>> sendPointss(@Body RequestBody body);

    /**
     * 【积分系统】兑换平台币
     */
    @POST(startStr + "user/integralShop/exchangePtb")
    Observable<BaseResponse<SendsGiftsInfo>> sendPlatforms(@Body RequestBody body);

    /**
     * 【积分系统】兑换木仓
     */
    @POST(startStr + "user/integralShop/exchangeFlb")
    Observable<BaseResponse<SendsGiftsInfo>> sendPlatformsFlb(@Body RequestBody body);

    /**
     * The path nests "api/game" inside the prefix, giving "v3/api/game/unusableFlb". The reply is
     * parsed into PointsGameListBean.
     */
    @POST(startStr + "api/game/unusableFlb")
    Observable<BaseResponse<PointsGameListBean>> getNoPointsGames(@Body RequestBody body);

    /**
     * The method shenhe posts to agentDisplay and parses into ShenHeInfo.
     */
    @POST(startStr + "base/apphome/agentDisplay")
    Observable<BaseResponse<ShenHeInfo>> shenhe(@Body RequestBody body);

    /**
     * The method name keeps the path's capitalisation. The reply is parsed into WhatLikeBean.
     */
    @POST(startStr + "base/newindex/GameLike")
    Observable<BaseResponse<WhatLikeBean>> GameLike(@Body RequestBody body);

    /**
     * getMarket and getMarketDownload both parse into ApptionInfo from sibling base/common paths.
     */
    @POST(startStr + "base/common/isOpenMarket")
    Observable<BaseResponse<ApptionInfo>> getMarket(@Body RequestBody body);

    /**
     * Uses the same ApptionInfo bean as getMarket.
     */
    @POST(startStr + "base/common/isOpenDownload")
    Observable<BaseResponse<ApptionInfo>> getMarketDownload(@Body RequestBody body);

    //base/common/getHomePageNewMaterial
    @POST(startStr + "base/common/getHomePageNewMaterial")
    Observable<BaseResponse<HomePageNewMaterialInfo>> getHomePageNewMaterial(@Body RequestBody body);

    @GET(startStr + "base/common/tradeRejectPopupCheck")
    Observable<BaseResponse<TradeRejectPopupCheckModel.DataDTO>> tradeRejectPopupCheck(@QueryMap Map<String, String> map);

    @POST("v3/base/common/getBoxPopupLimit")
    Observable<BaseResponse<TradeRejectPopupCheckModel.DataDTO>> getBoxPopupLimit();

    /**
     * The no-argument overload sends a POST with an empty body to the same path that the map
     * overload reaches with GET. It parses into the same DataDTO type.
     */
    @POST("v3/base/common/tradeRejectPopupCheck")
    Observable<BaseResponse<TradeRejectPopupCheckModel.DataDTO>> tradeRejectPopupCheck();

    /**
     * A GET with no parameters, parsed into RecommendNoticeBean.
     */
    @GET("v3/user/platform_notice/getHomeNotice")
    Observable<BaseResponse<RecommendNoticeBean>> getHomeNoticeList();

    /**
     * Bound to the same order path as getPayMarket. The two methods differ only in the bean the
     * reply is parsed into, so the caller picks the one that matches the order it built.
     */
    @POST("v3/user/pay/order")
    Observable<BaseResponse<PayWeiXinpayWebBean>> getPayWeixinMarket(@Body RequestBody body);

    //base/common/getConfig

    @POST(startStr + "base/common/getConfig")
    Observable<BaseResponse<ConfigInfo>> getConfigData(@Body RequestBody body);

    /**
     * Shares "v3/user/pay/order" with getPayWeixinMarket and reads the reply into PayAipayWebBean
     * instead.
     */
    @POST("v3/user/pay/order")
    Observable<BaseResponse<PayAipayWebBean>> getPayMarket(@Body RequestBody body);

    /**
     * This method and cellularLoginGrpc take Map bodies and return CellularLoginInfo, like
     * cellularLogin, which takes a prepared RequestBody. This path sits under "v3/home/".
     */
    @POST("v3/home/aliyunLoginGrpc")
    Observable<BaseResponse<CellularLoginInfo>> aliyunLoginGrpc(
            @Body Map<String, Object> body
    );

    /**
     * The Map-body variant of cellularLogin, posting to a different path with the same
     * CellularLoginInfo reply.
     */
    @POST("v3/cellularLoginGrpc")
    Observable<BaseResponse<CellularLoginInfo>> cellularLoginGrpc(
            @Body Map<String, Object> body
    );

    // /v3/cellularLogin
    @POST(startStr + "cellularLogin")
    Observable<BaseResponse<CellularLoginInfo>> cellularLogin(
            @Body RequestBody body
    );

    // /v3/finalCellularLogin
    @POST(startStr + "finalCellularLogin")
    Observable<BaseResponse<FinalCellularLoginIifo>> finalCellularLogin(
            @Body RequestBody body
    );

    /**
     * Sends a Map<String, String> and receives one ChannelRuleDto in the BaseResponse3 envelope.
     */
    @POST("v4/channel_rule")
    Observable<BaseResponse3<ChannelRuleDto>> getChannelRule(@Body Map<String, String> data);

    /**
     * The batch form takes Map<String, Object>, so a value can be a list. Its payload is a List of
     * ChannelRuleDto.
     */
    @POST("v4/channel_rule_batch")
    Observable<BaseResponse3<List<ChannelRuleDto>>> getChannelRuleBatch(@Body Map<String, Object> data);

    //      获取唯一识别
    @POST("v4/tracking/generate/kid")
    Observable<BaseResponse4> getKid(@Body Map<String, String> data);

    /**
     * Like getKid and reportKidAndAction, this declares BaseResponse4 without a type argument.
     * Callers read only what that class itself exposes.
     */
    @POST("v4/tracking/common/kid/mapping")
    Observable<BaseResponse4> mapping(@Body Map<String, Object> data);

    /**
     * Takes a Map<String, Object> body and uses the BaseResponse4 envelope like the other kid
     * calls.
     */
    @POST("v4/tracking/report/search")
    Observable<BaseResponse4> reportKidAndAction(@Body Map<String, Object> data);

    //  分包监控
    @POST("https://resource.example/handle/subpackage")
    Observable<BaseResponse3<SubpackageBean.DataDTO>> subpackage(@Body RequestBody body);

    //     channel对应位点记录
    @POST("v4/ReportRecords")
    Observable<BaseResponse3<Object>> ReportRecords(@Body Map<String, String> map);

    //    上报操作连接
    @POST("https://tracking-service.example/ocpc/reportVid")
    Observable<BaseResponse3<UlinkUtils.Dto.DataDTO>> reportVid(@Body Map<String, String> map);

    //      获取唯一识别码
    @POST("https://tracking-service.example/ocpc/getVid")
    Observable<BaseResponse3<BindBdVidBean>> getVid(@Body Map<String, String> map);

    //      查询不可使用平台券的游戏列表
    @POST(startStr + "movable/welfare/cannotUsePlatformCouponGameList")
    Observable<BaseResponse<CantUseCouponBean>> CannotUsePlatformCouponGameList(@Body RequestBody body);

    /**
     * An absolute URL, as with reportVid. It parses into the same UlinkUtils.Dto.DataDTO type
     * inside BaseResponse3.
     */
    @POST("https://tracking-service.example/ocpc/NoticeDepart")
    Observable<BaseResponse3<UlinkUtils.Dto.DataDTO>> NoticeDepart(@Body Map<String, String> map);

}
