/*
 * Reports a chain of search analytics events to the server. Each step first asks the server for a
 * fresh kid, then stores it in the static slot for its level and sends the action with the kid of
 * the level above as parent_id: entry (level 2, whose parent comes from the
 * "line_search_parent_kid" preference), typed words (3), suggestion click (4), result click (5)
 * and download (6). Every step also clears the slots below its own level, so the public report
 * methods must be called in that order within one search. Because getKid answers asynchronously,
 * each callback reads the shared slots as they are when the response arrives, not when the call
 * was made.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyberia.common.basebean.BaseResponse4;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber4;
import com.cyberia.game.interfaces.CallbackListener;

import java.util.HashMap;
import java.util.Map;

public class SearchActionReport {
    CallbackListener listener;
    /**
     * Per-level kids of the current search chain: second_kid through fifth_kid hold levels 2 to 5,
     * and sixth holds the download kid; each holds "" when that step has not happened in this
     * chain.
     */
    private static String second_kid = "";
    private static String third_kid = "";
    private static String forth_kid = "";
    private static String fifth_kid = "";
    private static String sixth = "";
    /**
     * sevenTh is only ever reset, by setSixth and by reportDownload.
     */
    private static String sevenTh = "";

    private static final String TAG = "SearchActionReport";

    /**
     * Sends an empty request map and passes the server's kid to listener.success. On failure it
     * passes the message to listener.error and logs it, so listener must not be null.
     */
    public static void getKid(Context mContext, final CallbackListener listener) {
        new RxManager().addSubscription(Api.getDefault().getKid(new HashMap<>()), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {
                listener.success(baseResponse4.getKid());
            }

            @Override
            protected void _onError(String message) {
                listener.error(message);
                Log.e(TAG, "getKid error: " + message);
            }
        });
    }

    /**
     * 搜索动作来源
     *
     * @param mContext
     * @param kid
     * @param parent_kid
     * @param from       搜索动作来源
     */
    public static void reportSearchFromEvents(Context mContext, String kid, String parent_kid, String from
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        // target_id, target_action_type and action_code identify the event; level places it in the
        // chain, and parent_id links it to the previous step's kid.
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 2);
        map_main.put("action_code", "search_click");
        // Seconds since the epoch by integer division, e.g. 12345678 ms becomes 12345.
        map_sub.put("search_click_time", System.currentTimeMillis() / 1000);//点击搜索动作时间
        map_sub.put("search_click_position", from);
        // The detail map is sent as one JSON string under "remark", not as nested fields.
        map_main.put("remark", new Gson().toJson(map_sub));
        // Fire-and-forget: both the response and any error are ignored.
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {

            }

            @Override
            protected void _onError(String message) {
            }
        });
    }


    /**
     * 搜索词
     *
     * @param mContext
     * @param kid
     * @param parent_kid   上级动作的kid
     * @param searchWords
     * @param listener
     */
    public static void reportInputSearchWordsEvents(Context mContext, String kid, String parent_kid, String searchWords, final CallbackListener listener
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 3);
        map_main.put("action_code", "search_input");
        map_sub.put("search_time", System.currentTimeMillis() / 1000);//搜索行为发生时间
        map_sub.put("search_term", searchWords);
        map_main.put("remark", new Gson().toJson(map_sub));
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {
                // The listener is optional; on success it gets the response message, which
                // reportSuggestionWords uses as its signal to start the next step. Errors are
                // never passed on.
                if (listener != null) {
                    listener.success(baseResponse4.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 点击搜索联想词
     *
     * @param mContext
     * @param kid
     * @param parent_kid              上级动作的kid
     * @param suggest_categorsize     搜索联想词所在分类名称
     * @param suggest_word            搜索联想词
     * @param game_status             搜索联想词对应的游戏类型
     */
    public static void reportSuggestionWordsEvents(Context mContext, String kid, String parent_kid, String suggest_categorsize, String suggest_word, String game_status
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 4);
        map_main.put("action_code", "search_suggest_click");
        map_sub.put("search_suggest_categorize", suggest_categorsize);
        map_sub.put("search_suggest_click", suggest_word);
        map_sub.put("search_suggest_click_time", System.currentTimeMillis() / 1000);
        // Integer.parseInt throws NumberFormatException when game_status is null or not a decimal
        // integer; for example, "2" becomes 2.
        map_sub.put("search_suggest_game_status", Integer.parseInt(game_status));
        map_main.put("remark", new Gson().toJson(map_sub));
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {

            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * 点击搜索结果列表游戏
     *
     * @param mContext
     * @param kid
     * @param parent_kid     上级动作的kid
     * @param name           点击的游戏名称
     * @param status         游戏类型
     * @param position       点击游戏所在列表的位置
     * @param nums
     */
    public static void reportClickedGamesEvents(Context mContext, String kid, String parent_kid, String name, String status, int position, int nums
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 5);
        map_main.put("action_code", "search_game_click");
        map_sub.put("game_click", name);
        map_sub.put("game_click_time", System.currentTimeMillis() / 1000);
        // status must parse as a decimal integer, just as game_status does in the suggestion
        // report.
        map_sub.put("game_status", Integer.parseInt(status));
        map_sub.put("game_position", position);
        map_sub.put("game_click_num", nums);
        map_main.put("remark", new Gson().toJson(map_sub));
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {

            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * 下载游戏
     *
     * @param mContext
     * @param kid
     * @param parent_kid       上级动作的kid
     * @param downloadGameName
     */
    public static void reportGameDownloadEvents(Context mContext, String kid, String parent_kid, String downloadGameName
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 6);
        map_main.put("action_code", "search_game_download");
        map_sub.put("game_download", downloadGameName);
        map_sub.put("game_download_time", System.currentTimeMillis() / 1000);
        map_main.put("remark", new Gson().toJson(map_sub));
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends a payload identical to reportGameDownloadEvents: level 6, action code
     * search_game_download and the same remark fields.
     */
    public static void reportGameActiveEvents(Context mContext, String kid, String parent_kid, String downloadGameName
    ) {
        Map<String, Object> map_main = new HashMap<>();
        Map<String, Object> map_sub = new HashMap<>();
        map_main.put("target_id", 1);
        map_main.put("target_action_type", "search");
        map_main.put("kid", kid);
        map_main.put("parent_id", parent_kid);
        map_main.put("level", 6);
        map_main.put("action_code", "search_game_download");
        map_sub.put("game_download", downloadGameName);
        map_sub.put("game_download_time", System.currentTimeMillis() / 1000);
        map_main.put("remark", new Gson().toJson(map_sub));
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map_main), new RxSubscriber4<BaseResponse4>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse4 baseResponse4) {

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * Stores the listener on this instance; the static report methods take their listeners as
     * parameters instead.
     */
    public void setCallback(CallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the download-level kids, so getSixth returns "" until the next reportDownload
     * succeeds.
     */
    public static void setSixth() {
        sixth = "";
        sevenTh = "";
    }

    /**
     * Returns the kid of the last successful download step, or "" if setSixth cleared it or none
     * has happened.
     */
    public static String getSixth() {
        return sixth;
    }

    /**
     * 搜索icon
     */
    public static void reportSearchFrom(Context mContext, String from) {

        try {
            // Nothing is requested when from is empty or no parent kid is stored in the
            // "line_search_parent_kid" preference, so no chain starts.
            if (!TextUtils.isEmpty(from) &&
                    !TextUtils.isEmpty(PreferUtils.getString("line_search_parent_kid", ""))) {
                getKid(mContext, new CallbackListener() {
                    @Override
                    public void success(String s) {

                        // A new entry starts a new chain, so every deeper slot is cleared;
                        // otherwise later steps could name kids from an earlier search as their
                        // parents.
                        second_kid = s;
                        third_kid = "";
                        forth_kid = "";
                        fifth_kid = "";
                        sixth = "";

                        // The parent kid is read from preferences again when the kid arrives, so
                        // it may differ from the value checked before the request.
                        reportSearchFromEvents(mContext, s, PreferUtils.getString("line_search_parent_kid", ""), from);
                    }

                    @Override
                    public void error(String s) {

                    }
                });
            }

        } catch (Exception e) {
        }
    }

    /**
     * 搜索游戏
     */
    public static void reportSearWord(Context mContext, String words) {
        // The try covers only starting the request; the callbacks run later, outside it.
        try {
            getKid(mContext, new CallbackListener() {
                @Override
                public void success(String s) {
                    // The parent is whatever second_kid holds when this response arrives; it is ""
                    // if no entry was reported.
                    third_kid = s;
                    forth_kid = "";
                    fifth_kid = "";
                    sixth = "";
                    reportInputSearchWordsEvents(mContext, s, second_kid, words, null);
                }

                @Override
                public void error(String s) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 联想游戏
     */
    public static void reportSuggestionWords(Context mContext, String words, String suggest_categorsize, String suggest_word, String status) {
        try {
            getKid(mContext, new CallbackListener() {
                @Override
                public void success(String s) {
                    third_kid = s;
                    forth_kid = "";
                    fifth_kid = "";
                    sixth = "";
                    // Three requests run in sequence: the kid for the typed words, the level-3
                    // report, and only after that report succeeds, a second kid for the suggestion
                    // click. A failure at any step silently ends the chain, and no suggestion
                    // event is sent.
                    reportInputSearchWordsEvents(mContext, third_kid, second_kid, words, new CallbackListener() {
                        @Override
                        public void success(String s) {

                            getKid(mContext, new CallbackListener() {
                                @Override
                                public void success(String s) {
                                    // The suggestion's parent is third_kid as set above in this
                                    // same chain.
                                    forth_kid = s;
                                    fifth_kid = "";
                                    sixth = "";
                                    reportSuggestionWordsEvents(mContext, forth_kid, third_kid, suggest_categorsize, suggest_word, status);

                                }

                                @Override
                                public void error(String s) {

                                }
                            });
                        }

                        @Override
                        public void error(String s) {

                        }
                    });
                }

                @Override
                public void error(String s) {

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 点击游戏
     */
    public static void reportClickedGames(Context mContext, String name, String status, int position, int nums) {
        try {
            getKid(mContext, new CallbackListener() {
                @Override
                public void success(String s) {
                    fifth_kid = s;
                    sixth = "";
                    // The parent is forth_kid when a suggestion was clicked, otherwise third_kid;
                    // for example, forth_kid "" and third_kid "k3" give parent "k3".
                    reportClickedGamesEvents(mContext, fifth_kid, TextUtils.isEmpty(forth_kid) ? third_kid : forth_kid, name, status, position, nums);
                }

                @Override
                public void error(String s) {

                }
            });
        } catch (Exception e) {
        }
    }

    public static void reportDownload(Context mContext, String name, String gameId, CallbackListener listener) {
        try {
            getKid(mContext, new CallbackListener() {
                @Override
                public void success(String s) {
                    // Resets sevenTh, maps the game to this kid through ActiveActionReport, and
                    // forwards that mapping's result to the caller's listener. The download event
                    // is sent right after, whatever the mapping's outcome.
                    sixth = s;
                    sevenTh = "";
                    ActiveActionReport.mappingKid(mContext,gameId, sixth, new CallbackListener() {
                        @Override
                        public void success(String s) {
                            listener.success(s);
                        }

                        @Override
                        public void error(String s) {
                            listener.error(s);
                        }
                    });
                    // The parent is fifth_kid when a result was clicked, otherwise forth_kid.
                    reportGameDownloadEvents(mContext, sixth, TextUtils.isEmpty(fifth_kid) ? forth_kid : fifth_kid, name);
                }

                @Override
                public void error(String s) {
                    listener.error(s);
                }
            });
        } catch (Exception e) {
            // A synchronous failure while starting the request reaches the caller as an error with
            // an empty message, so listener must not be null here either.
            listener.error("");
        }
    }


}
