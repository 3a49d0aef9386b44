/*
 * Bottom-sheet Dialog for searching cloud games in a paged list. The constructor inflates the
 * layout, builds the Dialog, wires the views and requests the first page with an empty keyword.
 * Typing resets paging and requests page 1 for the trimmed text; load-more advances the page and
 * requests the next one. Results come back through callGameList, which reads the shared page field
 * to decide between replacing and appending, then updates the load-more footer and the empty-state
 * view.
 */
package com.cyberia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.game.adapter.GameSearchAdapter;
import com.cyberia.game.ui.game.bean.GameInfo;
import com.cyberia.game.ui.game.callback.SearchGameCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CloudGameSearchDialog implements View.OnClickListener, SearchGameCallBack {
    private Activity context;
    private Dialog bottomDialog;
    private View convertView;

    private LoadingLayout loadingGamePage;
    private SmartRefreshLayout srlGameList;
    private RecyclerView rvGameList;
    private EditText searchText;
    private TextView search;
    /**
     * Current page, shared by the request paths and callGameList: 1 means replace the list,
     * anything higher means append.
     */
    private int page = 1;
    /**
     * Backing list given to the adapter; it is changed in place so notifyDataSetChanged reflects
     * it.
     */
    List<GameInfo> gameInfos = new ArrayList<>();
    private GameSearchAdapter gameSearchAdapter;
    private TextView serch_no_data;

    public CloudGameSearchDialog(Activity mContext) {
        this.context = mContext;
        // The field initializer already set this style, and field initializers run before the
        // constructor body, so the Dialog gets it either way.
        this.theme = R.style.BottomViewStyle;
        convertView = View.inflate(mContext, R.layout.cloud_game_search, null);
        // The stored style is applied to the window only when showBottomView runs.
        setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        // Views and adapter are set up before the first request, so callGameList finds them in
        // place.
        initView();
        initData("");
    }

    private void initData(String keyword) {
        // Always asks for page "1" whatever the page field holds, so callers reset page to 1 first
        // to keep callGameList in replace mode.
        DataRequestUtil.getInstance(context).getCloudGameList(this, keyword, "1");
    }


    private void initView() {
        convertView.findViewById(R.id.close).setOnClickListener(this);
        searchText = convertView.findViewById(R.id.search_text);
        RelativeLayout rl = convertView.findViewById(R.id.rl);
        // The cast requires rl to sit inside a LinearLayout; its height is then set to the full
        // phone height from ScreenUtils.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rl.getLayoutParams();
        ll.height = ScreenUtils.getPhoneHeight(context);
        rl.setLayoutParams(ll);

        serch_no_data = convertView.findViewById(R.id.serch_no_data);


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, each time restarting at page 1 with the trimmed text;
                // typing "ab" sends a search for "a" and then one for "ab".
                page = 1;
                initData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search = convertView.findViewById(R.id.search);
        loadingGamePage = convertView.findViewById(R.id.loading_game_page);
        loadingGamePage.setEmptyText("咦～什么都没有…");
        srlGameList = convertView.findViewById(R.id.srl_game_list);
        rvGameList = convertView.findViewById(R.id.rv_game_list);
        rvGameList.setLayoutManager(new MyLinearLayoutManager(context));
        // Pull-to-refresh is switched off; the listener below reloads page 1 with an empty keyword
        // if a refresh is triggered anyway.
        srlGameList.setEnableRefresh(false);
        srlGameList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                DataRequestUtil.getInstance(context).getCloudGameList(CloudGameSearchDialog.this, "", page + "");
            }
        });
        srlGameList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so callGameList sees a page above 1 and
                // appends; the keyword is the current search box text.
                page++;
                DataRequestUtil.getInstance(context).getCloudGameList(CloudGameSearchDialog.this, searchText.getText().toString().trim(), page + "");
            }
        });
        gameSearchAdapter = new GameSearchAdapter(gameInfos, context);
        rvGameList.setAdapter(gameSearchAdapter);

    }


    /**
     * An animationStyle of 0 means no custom window animation; isTop false puts the sheet at the
     * bottom.
     */
    private int animationStyle;
    private int theme = R.style.BottomViewStyle;
    private boolean isTop = false;

    public void showBottomView(boolean isCanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = bottomDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // The width becomes the full display width (factor 1.0); the height is left as the window
        // already has it.
        p.width = (int) (d.getWidth() * 1.0);//宽度为屏幕宽度
        if (isTop) {
            p.gravity = Gravity.TOP;
        } else {
            p.gravity = Gravity.BOTTOM;
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        // ADJUST_PAN makes the soft keyboard pan the window instead of resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setAttributes(p);
        bottomDialog.show();
    }


    /**
     * Takes effect only if called before showBottomView, which reads isTop.
     */
    public void setTopIfNecessary() {
        isTop = true;
    }

    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (null != bottomDialog) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view registers this listener, so every click here dismisses.
        dismissBottomView();
    }


    @Override
    public void callGameList(List<GameInfo> data) {
        // Page 1 replaces the list and re-enables load-more before new data is added.
        if (page == 1) {
            this.gameInfos.clear();
            srlGameList.setNoMoreData(false);
        }
        // A null result on a later page finishes load-more as failed; it returns before the
        // empty-state check, so after a page-1 null the list is cleared but serch_no_data is not
        // updated.
        if (data == null) {
            if (page > 1) {
                srlGameList.finishLoadMore(false);
            }
            gameSearchAdapter.notifyDataSetChanged();
            return;
        }
        this.gameInfos.addAll(data);
        loadingGamePage.showContent();
        // A short page ends paging: page 1 with 12 items sets no-more-data, while page 2 with 20
        // items calls finishLoadMore and page 3 can still load.
        if (data.size() < 20) {
            srlGameList.setNoMoreData(true);
        } else {
            if (page > 1) {
                srlGameList.finishLoadMore();
            }
        }
        gameSearchAdapter.notifyDataSetChanged();
        // The empty message and the list swap visibility based on the whole accumulated list, not
        // just this page.
        if (gameInfos.isEmpty()) {
            serch_no_data.setVisibility(View.VISIBLE);
            loadingGamePage.setVisibility(View.GONE);
        } else {
            serch_no_data.setVisibility(View.GONE);
            loadingGamePage.setVisibility(View.VISIBLE);
            loadingGamePage.showContent();
        }
    }
}
