/*
 * Shows a bottom-sheet dialog listing games from the CannotUsePlatformCouponGameList request, with
 * a keyword box, pull-to-refresh and load-more. The constructor builds the dialog, and initView
 * wires the views and sends the first request for page 1. Every load path goes through getData,
 * which posts page, page_size 40 and the search text. Responses append into data, the list shared
 * with couponGameAdapter. The page field and requestSeq are shared by all listeners: page is what
 * gets sent, and requestSeq lets only the newest request update the list.
 */
package com.cyberia.game.ui.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.user.adapter.CanNotUserCouponAdapter;
import com.cyberia.game.ui.user.bean.CantUseCouponBean;
import com.cyberia.game.util.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CantUseDialog implements View.OnClickListener {

    private boolean isTop = false;
    private int animationStyle;
    private View convertView;
    private Dialog bottomDialog;
    private int theme ;
    public  RecyclerView recycler_view;
    private Activity context;
    /**
     * The page number sent by getData. Load-more raises it; refresh, search edits and closing
     * reset it to 1.
     */
    private int page =1;
    /**
     * Counts the requests made. Each request captures its own value, and only the one equal to the
     * current count is applied.
     */
    private int requestSeq;
    private TextView no_data;
    public CanNotUserCouponAdapter adapter;
    private TextView search;
    private EditText search_edit;
    public SmartRefreshLayout srl_game_list;
    private CanNotUserCouponAdapter couponGameAdapter;
    /**
     * Shared with couponGameAdapter, so clearing or appending here changes what the grid shows
     * after notifyDataSetChanged.
     */
    private List<CantUseCouponBean.ListDTO> data = new ArrayList<>();
    public CantUseDialog(Activity context) {
        this.context = context;
        theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.points_no_use_game_list, null);
        setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        // initView also fires the first page-1 request, so data starts loading when the dialog is
        // built, before showBottomView.
        initView();
    }

    /**
     * Used by _onNext when data has items after a response: the list is shown and no_data is
     * hidden.
     */
    public void initData(){
        if (srl_game_list.getVisibility()==View.GONE){
            srl_game_list.setVisibility(View.VISIBLE);
        }
        no_data.setVisibility(View.GONE);
    }

    /**
     * Used by _onNext when data is still empty after a response.
     */
    public void initNoData(){
        srl_game_list.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    private void initView() {
        couponGameAdapter = new CanNotUserCouponAdapter(data,context);
        convertView.setOnClickListener(this);
        LinearLayout dialog_view = convertView.findViewById(R.id.dialog_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog_view.getLayoutParams();
        // The panel height is 0.75 of ScreenUtils.getPhoneHeight, cut to an int: 2000 gives 1500,
        // and 1001 gives 750.
        params.height = (int) (ScreenUtils.getPhoneHeight(context) * 0.75);
        dialog_view.setLayoutParams(params);

        no_data = convertView.findViewById(R.id.no_data);
        search = convertView.findViewById(R.id.search);
        srl_game_list = convertView.findViewById(R.id.srl_game_list);
        search_edit = convertView.findViewById(R.id.search_edit);
        search_edit.setHint("请输入关键字搜索");
        convertView.findViewById(R.id.close_open_service).setOnClickListener(this);

        View view = convertView.findViewById(R.id.dialog_view_2);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
        // dialog_view_2 takes the full getPhoneHeight value, and a tap on it closes the dialog
        // through onClick.
        params1.height = ScreenUtils.getPhoneHeight(context);
        view.setLayoutParams(params1);
        view.setOnClickListener(this);
        // dialog_view and convertView also get this listener, but onClick has no case for their
        // ids, so a tap on them does nothing.
        dialog_view.setOnClickListener(this);
        recycler_view = convertView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
        recycler_view.setAdapter(couponGameAdapter);
        srl_game_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("PointsMallActivity22", "onLoadMore() called with: refreshLayout = [" + refreshLayout + "]");
                // Raises page before the request, so getData sends the next page with the text now
                // in search_edit.
                page++;
                getPageData(search_edit.getText().toString().trim(), page + "");
            }
        });
        srl_game_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("PointsMallActivity22", "onLoadMore() called with: refreshLayout = [" + refreshLayout + "]");
                // Refresh reloads page 1 with an empty search term, whatever search_edit holds.
                page = 1;
                getPageData("", page + "");
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change clears the list, resets the page field and sends a request.
                page = 1;
                getPageData(charSequence.toString().trim(), "1");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // First request: page is still 1, so getPageData clears data and scrolls to the top before
        // loading.
        getPageData("", page + "");
    }

    public void showBottomView(boolean isCanceledOnTouchOutside) {
        //设置可以点击外部取消
        bottomDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // Gravity, full display width and soft-input mode are set on the window attributes, and
        // setAttributes applies them before show().
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //根据需求去设置宽
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        // The keyboard does not resize or pan the dialog.
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        //设置弹出的动画效果
        if (animationStyle != 0) {
            // Zero means no animation style was set; the constructor passes BottomToTopAnim.
            window.setWindowAnimations(animationStyle);
        }
        window.setAttributes(attributes);
        bottomDialog.show();
    }

    /**
     * 是否添加到最前面
     */
    public void setTopIfNecessary() {
        this.isTop = true;
    }


    /**
     * 设置底部View的动画效果
     */
    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return convertView;
    }

    /**
     * 移除BottomView
     */
    public void dismissBottomView() {
        if (bottomDialog != null)
            bottomDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_view_2:
            case R.id.close_open_service:
                // Closing sets page back to 1, then clears the list and reloads.
                dismissBottomView();
                page = 1;
                getPageData1("", "1");
                break;
        }
    }


    public void getPageData(String name, String page) {
        // The page argument only decides whether to reset; getData sends the page field. For "1"
        // it also clears the no-more-data flag so load-more works again, and scrolls to the top.
        if (page.equals("1")) {
            srl_game_list.setNoMoreData(false);
            recycler_view.scrollToPosition(0);
            data.clear();
        }
        getData("40", name);
    }

    public void getPageData1(String name, String page) {
        // Unlike getPageData, this always clears data and leaves the no-more-data flag and the
        // scroll position as they are.
        data.clear();
        getData("40", name);
    }

    private void getData(String pagesize, String gameName) {
        // The body is JSON {page, page_size, search}; page goes as a number, and page_size and
        // search go as strings.
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("page_size", pagesize);
            object.put("search", gameName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RxManager rxManager = new RxManager();
        // For example, typing two letters sends requests 1 and 2. If request 1 answers last, its
        // seq of 1 no longer equals requestSeq 2, so it is ignored.
        final int seq = ++requestSeq;
        rxManager.addSubscription(Api.getDefault().CannotUsePlatformCouponGameList(body),
                new RxSubscriber<BaseResponse<CantUseCouponBean>>(context, false) {

                    @Override
                    protected void _onNext(BaseResponse<CantUseCouponBean> response) {
                        // Only the latest request fills the list; an older response is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The refresh spinner is stopped only when one is running.
                        if (srl_game_list.isRefreshing()) {
                            srl_game_list.finishRefresh();
                        }
                        CantUseCouponBean result = response.data;
                        // Exactly 40 items means a full page, so more may follow. Fewer, such as
                        // 12, marks no more data, and load-more stops offering pages.
                        if (result.getList().size() == 40) {
                            data.addAll(result.getList());
                            srl_game_list.finishLoadMore();
                            srl_game_list.setNoMoreData(false);
                        } else {
                            data.addAll(result.getList());
                            srl_game_list.setNoMoreData(true);
                        }
                        couponGameAdapter.notifyDataSetChanged();
                        // After appending, an empty data shows no_data instead of the list.
                        if (data.isEmpty()){
                            initNoData();
                        }else {
                            initData();
                        }
                        couponGameAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error from an older request is dropped, like its response.
                        if (seq != requestSeq) {
                            return;
                        }
                        // On error the refresh and load indicators stop and the list is left as it
                        // is. A failed later page is given back for the next load-more.
                        if (page > 1) {
                            // For example, a failed load of page 3 leaves page at 2, so the next
                            // load-more asks for page 3 again; page 1 is never lowered.
                            page--;
                        }
                        if (srl_game_list.isRefreshing()) {
                            srl_game_list.finishRefresh();
                        }
                        if (srl_game_list.isLoading()) {
                            srl_game_list.finishLoadMore();
                        }
                    }
                });
    }
}
