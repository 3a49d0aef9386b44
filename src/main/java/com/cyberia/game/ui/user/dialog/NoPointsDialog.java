/*
 * Shows a bottom dialog that lists point games in a four-column grid, with a search box and
 * pull-up paging, and sends every data request back to the owning PointsMallActivity. The
 * constructor inflates the layout, stores the slide animation and wires the views. showBottomView
 * then stretches the window to the display width and shows it. The activity fills the shared
 * adapter and calls initData or initNoData to switch between the list and the empty message. One
 * page counter is shared by the load-more listener, the search watcher and the close handler:
 * paging raises it, while typing or closing sets it back to 1.
 */
package com.cyberia.game.ui.user.dialog;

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

import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.user.adapter.PointGameAdapter;
import com.cyberia.game.util.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class NoPointsDialog implements View.OnClickListener {
    private View convertView;
    private int animationStyle;
    private Dialog bottomDialog;
    private boolean isTop = false;
    private TextView no_data;
    public PointGameAdapter adapter;
    public RecyclerView recycler_view;
    private TextView search;
    private EditText search_edit;
    public SmartRefreshLayout srl_game_list;
    /**
     * Page number last requested through getPageData. It starts at 1, is raised before each
     * load-more, and goes back to 1 on a text change or on close.
     */
    private int page = 1;
    private PointsMallActivity context;
    private int theme;

    public NoPointsDialog(PointsMallActivity activity, PointGameAdapter adapter) {
        context = activity;
        theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.points_no_use_game_list, null);
        // Only stored here; it takes effect when showBottomView applies it to the window.
        setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        this.adapter = adapter;
        initView();
    }

    public void initData() {
        // Called when results exist. It brings back the list if initNoData hid it, and hides the
        // empty-state text.
        if (srl_game_list.getVisibility() == View.GONE) {
            srl_game_list.setVisibility(View.VISIBLE);
        }
        no_data.setVisibility(View.GONE);
    }

    public void initNoData() {
        srl_game_list.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    private void initView() {
        convertView.setOnClickListener(this);
        LinearLayout dialog_view = convertView.findViewById(R.id.dialog_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog_view.getLayoutParams();
        // Panel height is 80% of the phone height, truncated to int: a 2000 px screen gives 1600.
        layoutParams.height = (int) ((ScreenUtils.getPhoneHeight(context) * 0.8));
        dialog_view.setLayoutParams(layoutParams);
        no_data = convertView.findViewById(R.id.no_data);
        search = convertView.findViewById(R.id.search);
        srl_game_list = convertView.findViewById(R.id.srl_game_list);
        search_edit = convertView.findViewById(R.id.search_edit);
        convertView.findViewById(R.id.close_open_service).setOnClickListener(this);
        View dialogView2 = convertView.findViewById(R.id.dialog_view_2);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) dialogView2.getLayoutParams();
        // This view gets the full phone height, and clicks on it reach onClick, where they dismiss
        // the dialog.
        linearLayoutParams.height = ScreenUtils.getPhoneHeight(context);
        dialogView2.setLayoutParams(linearLayoutParams);
        dialogView2.setOnClickListener(this);
        dialog_view.setOnClickListener(this);
        recycler_view = convertView.findViewById(R.id.recycler_view);
        // Four games per row.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
        recycler_view.setAdapter(adapter);
        srl_game_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("PointsMallActivity22", "onLoadMore() called with: refreshLayout = [" + refreshLayout + "]");
                // The page is raised before the request, so the first load-more asks for page 2,
                // using the current trimmed search text.
                page++;
                context.getPageData(search_edit.getText().toString().trim(), page + "");
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //搜索
                page = 1;
                // Each text change restarts from the first page with the trimmed text, so paging
                // after a search continues from 2.
                context.getPageData(s.toString().trim(), "1");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void showBottomView(boolean isCanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window dialogWindow = bottomDialog.getWindow();
        // The dialog sits at the bottom at full display width. SOFT_INPUT_ADJUST_NOTHING stops the
        // window from being resized when the keyboard opens for search_edit.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display defaultDisplay = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        attributes.width = defaultDisplay.getWidth(); // 宽度设置为屏幕
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        // A zero style means no custom animation is set.
        if (animationStyle != 0) dialogWindow.setWindowAnimations(animationStyle);
        dialogWindow.setAttributes(attributes);
        bottomDialog.show();
    }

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
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button and dialog_view_2 are handled. Clicks on convertView and
        // dialog_view match no case and do nothing, so taps on the panel itself do not close it.
        switch (view.getId()) {
            case R.id.close_open_service:
            case R.id.dialog_view_2:
                dismissBottomView();
                // After closing, the activity is asked for page "1" with an empty keyword through
                // getPageData1, and the counter is reset so the next paging starts from 1.
                context.getPageData1("", "1");
                page = 1;
                break;
        }
    }

}
