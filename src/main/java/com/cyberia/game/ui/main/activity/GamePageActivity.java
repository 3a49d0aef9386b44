/*
 * Hosts a three-page game list screen. A ViewPager holds one fragment per tab: page 0 is
 * TopBtFragment, 1 is TopBtsFragment and 2 is Toph5Fragment. A partial-shadow popup lets the user
 * pick a game category (gameClassifyType 1 to 4), which goes straight to the visible page's
 * fragment; other pages catch up when they are selected, using per-page records of the category
 * each last received. The field type mirrors the current page as 0, 2 or 3 and decides which
 * fragment receives category changes and EventBus string commands. On the first visit a one-time
 * guide highlights the category selector, then hands off to the first fragment's own guide.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.cyberia.common.base.BasezActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.TopBtFragment;
import com.cyberia.game.ui.fragment.TopBtsFragment;
import com.cyberia.game.ui.fragment.Toph5Fragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.guidance.GamePageComponent;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamePageActivity extends BasezActivity implements ViewPager.OnPageChangeListener {

    /**
     * Built lazily on the first tap of ll_selgame and reused for every later tap, so its anchor
     * view and callback are fixed at that first creation.
     */
    CustomPartShadowPopupView popupView;
    FragmentAdapter fragmentAdapter;
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;
    @BindView(R.id.iv_notification)
    ImageView ivMsg;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.iv_download)
    ImageView ivDownload;

    @BindView(R.id.rl_down)
    RelativeLayout rl_down;
    /**
     * Row labels inside the popup, assigned in CustomPartShadowPopupView.onCreate; they stay null
     * until the popup has been created, and only the popup's onShow callback reads them.
     */
    TextView tv_bt;
    TextView tv_zk;
    TextView tv_h5;
    TopBtFragment topBtFragment;
    TopBtsFragment topBtsFragment;
    Toph5Fragment topH5Fragment;
    @BindView(R.id.ifv_search)
    ImageFilterView ifvSearch;
    @BindView(R.id.game_type_parent)
    LinearLayout game_type_parent;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.iv_tip_msg)
    ImageView ivTipMsg;
    @BindView(R.id.ll_tetle)
    LinearLayout ll_tetle;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_fenghe)
    TextView tv_fenghe;
    @BindView(R.id.tv_gmlaxia)
    TextView tv_gmlaxia;


    /**
     * Page code used to route calls to fragments: page 0 maps to 0, page 1 to 2 and page 2 to 3,
     * and both onPageSelected and the tab clicks write the same mapping.
     */
    private int type = 0;
    private int kftype = 0;
    private int gameClassifyType = 1;//1bt,2折扣，3 h5游戏,4 GM游戏
    /**
     * Category each page's fragment last received, recorded per page (1 for page 0, 2 for page 1,
     * 3 for page 2); -1 means none yet, so a page's first selection always pushes the current
     * category.
     */
    int gameClass1 = -1;
    int gameClass2 = -1;
    int gameClass3 = -1;


    /**
     * Tab clicks set the page and type directly. The tab style is set here only when the page
     * stays the same; when the page actually changes, onPageSelected sets it.
     */
    @OnClick({R.id.rl_search, R.id.ifv_search, R.id.rl_down, R.id.iv_download, R.id.iv_notification,
            R.id.game_type_parent, R.id.game_rank_text, R.id.game_new_text, R.id.ll_selgame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
            case R.id.ifv_search:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.rl_down:
            case R.id.iv_download:
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.iv_notification:

                // The message screen opens only when DeviceUtil.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(MessageNewListActivity.class);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.game_type_parent:
                // When this tab is already showing, setCurrentItem changes nothing and
                // onPageSelected does not run, so the tab is restyled here instead; the same
                // pattern holds for the other two tabs.
                if (viewPage.getCurrentItem() == 0) {
                    showSelectView(true, false, false, false);
                }
                viewPage.setCurrentItem(0);
                // When the page does change, setCurrentItem has already run onPageSelected, which
                // set type to this same value.
                type = 0;
                break;
            case R.id.game_rank_text:
//                排行榜
                if (viewPage.getCurrentItem() == 1) {
                    showSelectView(false, true, false, false);
                }
                viewPage.setCurrentItem(1);
                type = 2;
                break;
            case R.id.game_new_text:
//                新游榜
                if (viewPage.getCurrentItem() == 2) {
                    showSelectView(false, false, true, false);
                }
                viewPage.setCurrentItem(2);
                type = 3;
                break;
            case R.id.ll_selgame:

                // The popup is anchored at tv_fenghe, not at the tapped ll_selgame; because
                // popupView is cached, the anchor used is the one from the first call.
                showPartShadow(tv_fenghe);

                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtil.setCommonUI(this, true);
        initViewPage();
    }

    public void initViewPage() {
        // Registered here and unregistered in onDestroy, so the String events in onEventMainThread
        // arrive only while the activity exists.
        EventBus.getDefault().register(this);
        List<Fragment> list = new ArrayList<>();
        topBtFragment = new TopBtFragment();
        topBtsFragment = new TopBtsFragment();
        topH5Fragment = new Toph5Fragment();
        list.add(topBtFragment);
        list.add(topBtsFragment);
        list.add(topH5Fragment);
        // List order fixes the page index of each fragment, which onPageSelected, fanying and
        // onEventMainThread all rely on.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setOnPageChangeListener(this);

        // Defaults to true, so the guide appears on the first visit and, after the flag is
        // written, never again.
        boolean isFirst = SPUtils.getSharedBooleanData(this, "sp_key_first_new_games_page", true);

        if (isFirst) {
            // Posted to ll_selgame's queue so the guide runs after the target view has been laid
            // out and has a size to highlight.
            ll_selgame.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before the guide shows, so leaving during the guide
                    // still counts as having seen it.
                    SPUtils.setSharedBooleanData(GamePageActivity.this, "sp_key_first_new_games_page", false);
                    showGuideView();
                }
            });
        }

    }

    //弹窗引导
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        // Highlights ll_selgame under a dimmed overlay (alpha 150 of 255).
        builder.setTargetView(ll_selgame).setAlpha(150).setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Chains the guides: the first fragment's guide starts only after this one is
                // dismissed.
                topBtFragment.showGuideView1();
            }
        });
        builder.addComponent(new GamePageComponent());
        Guide guide = builder.createGuide();
        guide.show(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_page;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: the user picks category 3 on page 0, then swipes to page 1. The scroll-state
        // callback still sees type 0 and records gameClass1 = 3; here type becomes 2, gameClass2
        // is still -1, so TopBtsFragment gets (3, 2). Swiping back later finds gameClass1 == 3 and
        // skips the reload.
        if (position == 0) {
            type = 0;
            // Skips the reload when this page's fragment already holds the current category.
            if (gameClass1 != gameClassifyType) {
                topBtFragment.setgameClassifyType(gameClassifyType, type);
            }
            showSelectView(true, false, false, false);

        } else if (position == 1) {
            type = 2;
            if (gameClass2 != gameClassifyType) {
                topBtsFragment.setgameClassifyType(gameClassifyType, type);
            }
            showSelectView(false, true, false, false);
        } else if (position == 2) {
            type = 3;
            if (gameClass3 != gameClassifyType) {
                topH5Fragment.setgameClassifyType(gameClassifyType, type);
            }
            showSelectView(false, false, true, false);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The state argument is ignored: any scroll-state change records the category for the page
        // that type currently names, which, when a swipe begins, is still the page being left.
        switch (type) {
            case 0:
                gameClass1 = gameClassifyType;
                break;
            case 2:
                gameClass2 = gameClassifyType;
                break;
            case 3:
                gameClass3 = gameClassifyType;
                break;
        }
    }


    private void showPartShadow(View v) {


        // Only the first call builds the popup and its callback; later calls just show the cached
        // instance again.
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(this).atView(v).
                    autoOpenSoftInput(true).setPopupCallback(new XPopupCallback() {
                @Override
                public void onShow(BasePopupView popupView1) {


                    // Colors the popup rows to mark the current category each time it opens; the
                    // first show runs after onCreate has assigned tv_bt, tv_zk and tv_h5.
                    switch (gameClassifyType) {
                        case 1:
                            tv_bt.setTextColor(getResources().getColor(R.color.orange));
                            tv_zk.setTextColor(getResources().getColor(R.color.color_28));
                            tv_h5.setTextColor(getResources().getColor(R.color.color_28));
                            break;
                        case 2:
                            tv_zk.setTextColor(getResources().getColor(R.color.orange));
                            tv_bt.setTextColor(getResources().getColor(R.color.color_28));
                            tv_h5.setTextColor(getResources().getColor(R.color.color_28));
                            break;
                        case 3:
                            tv_h5.setTextColor(getResources().getColor(R.color.orange));
                            tv_bt.setTextColor(getResources().getColor(R.color.color_28));
                            tv_zk.setTextColor(getResources().getColor(R.color.color_28));
                            break;
                        // Category 4 has no tracked label here, so all three tracked labels get
                        // the plain color.
                        case 4:
                            tv_bt.setTextColor(getResources().getColor(R.color.color_28));
                            tv_zk.setTextColor(getResources().getColor(R.color.color_28));
                            tv_h5.setTextColor(getResources().getColor(R.color.color_28));
                            break;
                    }


                }

                @Override
                public void onDismiss(BasePopupView popupView1) {

                }

                @Override
                public void beforeShow(BasePopupView popupView1) {

                }

                @Override
                public void beforeDismiss(BasePopupView popupView1) {

                }

                @Override
                public boolean onBackPressed(BasePopupView popupView1) {
                    return false;
                }

                @Override
                public void onDrag(BasePopupView popupView1, int value, float percent, boolean upOrLeft) {

                }

                @Override
                public void onCreated(BasePopupView popupView1) {

                }

                @Override
                public void onKeyBoardStateChanged(BasePopupView popupView1, int height) {

                }

                @Override
                public void onClickOutside(BasePopupView popupView1) {

                }
            }).asCustom(new CustomPartShadowPopupView(this));
        }
        popupView.show();


    }

    /**
     * Inner class so its row handlers can write gameClassifyType, title_text and popupView on the
     * enclosing activity.
     */
    public class CustomPartShadowPopupView extends PartShadowPopupView {

        public CustomPartShadowPopupView(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // This local ll_selgame is the BT row (R.id.ll_bt) inside the popup layout and shadows
            // the activity field of the same name.
            LinearLayout ll_selgame = findViewById(R.id.ll_bt);
            LinearLayout ll_zk = findViewById(R.id.ll_zk);
            LinearLayout ll_h5 = findViewById(R.id.ll_h5);
            LinearLayout ll_gm = findViewById(R.id.ll_gm);
            tv_bt = findViewById(R.id.tv_bt);
            tv_zk = findViewById(R.id.tv_zk);
            tv_h5 = findViewById(R.id.tv_h5);

            // The discount, H5 and GM rows appear only when their DataUtil switches are on; the BT
            // row is always visible.
            if (DataUtil.getIsOpenDis(getContext())) {
                ll_zk.setVisibility(View.VISIBLE);
            } else {
                ll_zk.setVisibility(View.GONE);
            }

            if (DataUtil.getIsOpenH5(getContext())) {
                ll_h5.setVisibility(View.VISIBLE);
            } else {
                ll_h5.setVisibility(View.GONE);
            }

            if (DataUtil.getIsOpenGm(getContext())) {
                ll_gm.setVisibility(View.VISIBLE);
            } else {
                ll_gm.setVisibility(View.GONE);
            }

            // Each row handler follows the same order: set the title, store the category, push it
            // to the visible page through fanying, then close the popup.
            ll_selgame.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    title_text.setText("BT游戏");
                    gameClassifyType = 1;
                    // Only the current page reloads here; the other pages pick up the new category
                    // through the gameClass check in onPageSelected.
                    fanying();
                    popupView.dismiss();
                }
            });
            ll_zk.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    title_text.setText("折扣游戏");
                    gameClassifyType = 2;
                    fanying();
                    popupView.dismiss();
                }
            });
            ll_h5.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    title_text.setText("H5游戏");
                    gameClassifyType = 3;
                    fanying();
                    popupView.dismiss();
                }
            });
            ll_gm.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    title_text.setText(getString(R.string.simon_GM));
                    gameClassifyType = 4;
                    fanying();
                    popupView.dismiss();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();


        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.drawer_layout_left_head;
        }


    }

    /**
     * Sends the current category to the fragment of the visible page, chosen by type; it does not
     * update gameClass1 to gameClass3, which the scroll-state callback records later.
     */
    private void fanying() {
        if (type == 0) {
            topBtFragment.setgameClassifyType(gameClassifyType, type);
        } else if (type == 2) {
            topBtsFragment.setgameClassifyType(gameClassifyType, type);
        } else if (type == 3) {
            topH5Fragment.setgameClassifyType(gameClassifyType, type);
        }
    }

    /**
     * Receives String events posted on EventBus, delivered on the main thread; flags that match no
     * case are ignored.
     */
    public void onEventMainThread(String flag) {
        switch (flag) {
            // Asks only the visible page's fragment to run Istop.
            case "游戏置顶":
                if (type == 0) {
                    topBtFragment.Istop();
                } else if (type == 2) {
                    topBtsFragment.Istop();
                } else if (type == 3) {
                    topH5Fragment.Istop();
                }
                break;
            // Resends the current category to the visible page's fragment before calling Istop on
            // it.
            case "游戏刷新":
                if (type == 0) {
                    topBtFragment.setgameClassifyType(gameClassifyType, type);
                    topBtFragment.Istop();
                } else if (type == 2) {
                    topBtsFragment.setgameClassifyType(gameClassifyType, type);
                    topBtsFragment.Istop();
                } else if (type == 3) {
                    topH5Fragment.setgameClassifyType(gameClassifyType, type);
                    topH5Fragment.Istop();
                }
                break;
            // Restyles the first tab, calls fenlei on the first fragment and switches to page 0;
            // if the page changes, onPageSelected then restyles it again.
            case "首页分类":
                showSelectView(true, false, false, false);
                topBtFragment.fenlei();
                viewPage.setCurrentItem(0);

                break;
            case "排行榜":
                showSelectView(false, true, false, false);
                viewPage.setCurrentItem(1);

                break;
            case "新游榜":
                showSelectView(false, false, true, false);
                viewPage.setCurrentItem(2);

                break;
        }

    }

    /**
     * Styles the tab whose flag is true as selected and the others as plain; the fourth argument
     * is not read.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game, boolean kf) {
        if (isBtGame) {
            // Every call with a flag set logs an analytics event for that tab, so re-tapping the
            // current tab or reselecting a page logs again.
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            // The first tab's event name depends on the current category; a value outside 1 to 4
            // logs nothing but still applies the selected style.
            switch (gameClassifyType) {
                case 1://bt
                    MobclickAgent.onEventObject(GamePageActivity.this, "ClickBTGames", map);
                    break;
                case 2://折扣
                    MobclickAgent.onEventObject(GamePageActivity.this, "ClickDiscountGames", map);
                    break;
                case 3://h5
                    MobclickAgent.onEventObject(GamePageActivity.this, "ClickH5Games", map);
                    break;
                case 4://GM游戏
                    MobclickAgent.onEventObject(GamePageActivity.this, "ClickGMGames", map);
                    break;
            }
            // Selected style: color_18 text at 17 with bold type and an orange4 underline view;
            // the plain style is gray2 at 14, normal type, and a transparent underline.
            gameTypeText.setTextColor(getResources().getColor(R.color.color_18));
            gameTypeText.setTextSize(17f);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeText.setTextSize(14f);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // The second tab (page 1) always logs one fixed event name, whatever the category.
        if (isDisGame) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(GamePageActivity.this, "ClickTheLeaderboard", map);
            gameRankText.setTextColor(getResources().getColor(R.color.color_18));
            gameRankText.setTextSize(17f);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankText.setTextSize(14f);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // The third tab (page 2) logs its own fixed event name and follows the same selected and
        // plain styles as the other two.
        if (isH5Game) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(GamePageActivity.this, "ClickTheNewGameList", map);
            gameNewText.setTextColor(getResources().getColor(R.color.color_18));
            gameNewText.setTextSize(17f);
            gameNewText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.gray2));
            gameNewText.setTextSize(14f);
            gameNewText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }
}
