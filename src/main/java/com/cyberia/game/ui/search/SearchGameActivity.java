/*
 * Lets the user pick a search keyword and hands it to the rest of the app: the keyword is posted
 * on the EventBus as a searModel together with the "source" intent extra, and the activity then
 * finishes. A keyword comes from the keyboard's search key, the search button, or a tap on a game
 * in the hot-game list, which is loaded from Api when initView runs. rxManager holds the list
 * request, and onDestroy clears it.
 */
package com.cyberia.game.ui.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.HotTradeGameListModel;
import com.cyberia.game.widget.AutoHintLayout;
import com.cyberia.game.widget.ClearableEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchGameActivity extends BaseActivity {


    @BindView(R.id.search_game_back)
    TextView tvBack;
    @BindView(R.id.hint_layout)
    AutoHintLayout hintLayout;
    @BindView(R.id.home_search_edit)
    ClearableEditText homeSearchEdit;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String searchContent = "";
    private Handler handler;
    private int position = 1;
    /**
     * Copied from the "source" intent extra and passed unchanged in each posted event; it stays
     * null when the extra is absent.
     */
    private String source;
    /**
     * Collects the network subscription so onDestroy can cancel it in one call.
     */
    private final RxManager rxManager = new RxManager();

    @Override
    public int getLayoutId() {
        return R.layout.act_search_game;
    }

    @Override
    public void initView() {
        setFitsSystemWindows(false);
        // This default prompt doubles as a marker: the search button and list taps fall back to
        // the hint only when it differs from this text.
        hintLayout.setHint("请输入关键字搜索", false);
        source = getIntent().getStringExtra("source");
        // Pre-fills any keyword passed by the caller; a missing extra leaves the field empty.
        homeSearchEdit.setText(getIntent().getStringExtra("searchContent"));
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; unlike the search button, an
                // empty field here is posted as an empty keyword with no hint fallback.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = homeSearchEdit.getText().toString().trim();
                    loadData();
                    return true;
                }
                return false;
            }
        });
        handler = new Handler(getMainLooper());
        getRecommendGame();
    }

    private void loadData() {
        // Posting and finishing happen together, so every search path closes this screen after the
        // keyword is delivered.
        EventBus.getDefault().post(new searModel(searchContent, source));
        finish();
    }

    @OnClick({R.id.search_game_back, R.id.search_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_game_back:
                finish();
                break;
            case R.id.search_text:
                searchContent = homeSearchEdit.getText().toString().trim();
                // Example: with an empty field and a hint changed to some other suggestion, that
                // suggestion is searched; with the hint still at the default prompt, an empty
                // keyword is posted.
                if (TextUtils.isEmpty(searchContent) && !"请输入关键字搜索".equals(hintLayout.getHint().trim())) {
                    searchContent = hintLayout.getHint();
                }
                loadData();
                break;
        }
    }

    public void getRecommendGame() {
        // Starts with an empty list, so nothing shows until the response arrives and setList
        // replaces the data.
        HotTradeGameListAdapter adapter = new HotTradeGameListAdapter(new ArrayList<>());
        recyclerview.setAdapter(adapter);
        rxManager.addSubscription(Api.getDefault().HotTradeGameList(), new RxSubscriber<BaseResponse<List<HotTradeGameListModel>>>(mContext,
                false) {
            @Override
            protected void _onNext(BaseResponse<List<HotTradeGameListModel>> hotTradeGameListModelBaseResponse) {
                adapter.setList(hotTradeGameListModelBaseResponse.data);
            }

            @Override
            protected void _onError(String msg) {

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tapped game's main name is the keyword; the hint fallback applies only if
                // that name is empty.
                searchContent = adapter.getItem(i).getGame_name_main();
                if (TextUtils.isEmpty(searchContent) && !"请输入关键字搜索".equals(hintLayout.getHint().trim())) {
                    searchContent = hintLayout.getHint();
                }
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown, so a late response cannot reach the adapter once
        // the activity is destroyed.
        rxManager.clear();
        super.onDestroy();
    }

    public class HotTradeGameListAdapter extends BaseQuickAdapter<HotTradeGameListModel, HotTradeGameListAdapter.ViewHolder> {


        public HotTradeGameListAdapter(List<HotTradeGameListModel> data) {
            super(R.layout.layout_hot_trade_game_list_item, data);
        }

        @Override
        protected void convert(ViewHolder helper, HotTradeGameListModel item) {
            // Each row shows the game's main name and loads its logo through ImageLoaderUtils,
            // with the game_icon mipmap passed as the default image.
            helper.game_name.setText(item.getGame_name_main());
            ImageLoaderUtils.displayCornera(SearchGameActivity.this.mContext, helper.img, item.getLogo(), R.mipmap.game_icon);
        }

        public class ViewHolder extends BaseViewHolder {
            private final ImageView img;
            private final TextView game_name;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                game_name = itemView.findViewById(R.id.game_name);

            }
        }
    }

    /**
     * Event payload posted by loadData; it is an inner class, so each instance also keeps a
     * reference to this activity.
     */
    public class searModel {
        String searchContent;
        String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSearchContent() {
            return searchContent;
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        public searModel(String searchContent, String source) {
            this.searchContent = searchContent;
            this.source = source;
        }
    }

}
