/*
 * Shows the download list in a ListView backed by DownloadNewAdapter and lets the user toggle an
 * edit mode, a select-all flag and a delete-all action from the header bar. initView runs
 * initViewPage, which logs an analytics event, wires the click listeners and shows the empty-state
 * view when DownloadManager reports zero downloads. Each click in onClick updates the two public
 * flags bianji and xuanoron and the header labels, then calls refreshData, which redraws the
 * adapter and recomputes the empty state from the manager's count. The annotated view fields are
 * the ones DownManagerActivity_ViewBinding assigns.
 */
package com.cyberia.game.ui.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.adapter.DownloadNewAdapter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.xdownload.DownloadManager;
import com.lzy.okserver.task.XExecutor;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DownManagerActivity extends BaseActivity implements XExecutor.OnAllTaskEndListener, View.OnClickListener {

    @BindView(R.id.full_list_view)
    ListView fullListView;
    @BindView(R.id.hint_parent)
    LinearLayout hintParent;
    @BindView(R.id.ll_binaji)
    LinearLayout ll_binaji;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    @BindView(R.id.back_img)
    LinearLayout back_img;
    @BindView(R.id.tv_bainji)
    TextView tv_bainji;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.tv_shanchu)
    TextView tv_shanchu;
    @BindView(R.id.no_data_view)
    LinearLayout no_data_view;
    /**
     * Null until initViewPage creates it; refreshData dereferences it, so refreshData must only be
     * called after initView has run.
     */
    public DownloadNewAdapter adapter;
    /**
     * Select-all flag: a tap on tv_quanxuan flips it, and leaving edit mode or deleting all resets
     * it to false.
     */
    public boolean xuanoron = false;
    /**
     * True means the header is in its non-editing state, with ll_quanxuan hidden and the label set
     * to yyedit; a tap on ll_binaji while downloads exist flips it to false and shows ll_quanxuan.
     */
    public boolean bianji = true;

    /**
     * Launches the activity with an explicit intent that carries no extras.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, DownManagerActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onAllTaskEnd() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        initViewPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViewPage() {
        // Attribute values are read from the static Constants fields at this moment; age is turned
        // into a String, while sex and level go in as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        // Reports the ClickMyDownload event to Umeng with those attributes, once per initView
        // call.
        MobclickAgent.onEventObject(this, "ClickMyDownload", map);

        // back_img closes the activity through its own listener rather than through this
        // activity's onClick.
        back_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        adapter = new DownloadNewAdapter(this);
        fullListView.setAdapter(adapter);

        // Same empty-state check as refreshData, done once here because the adapter has just been
        // attached.
        if (DownloadManager.getInstance().getDownloadListCount() == 0) {
            no_data_view.setVisibility(View.VISIBLE);
        } else {
            no_data_view.setVisibility(View.GONE);
        }

        // Only these three views route to onClick; ll_quanxuan gets no listener, so select-all is
        // toggled through its TextView tv_quanxuan.
        ll_binaji.setOnClickListener(this);
        tv_quanxuan.setOnClickListener(this);
        tv_shanchu.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_down_manager_new;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_binaji:
                // Edit mode can only be toggled while the manager reports at least one download;
                // otherwise a toast is shown and both flags stay unchanged.
                if (DownloadManager.getInstance().getDownloadListCount() > 0) {
                    if (bianji) {
                        tv_bainji.setText(getString(R.string.yycancle));
                        ll_quanxuan.setVisibility(View.VISIBLE);
                        bianji = false;
                    } else {
                        // Leaving edit mode also resets the select-all label and clears xuanoron,
                        // so re-entering edit mode starts unselected.
                        tv_bainji.setText(getString(R.string.yyedit));
                        tv_quanxuan.setText(getString(R.string.yyall));
                        ll_quanxuan.setVisibility(View.GONE);
                        bianji = true;
                        xuanoron = false;
                    }
                    refreshData();
                } else {
                    showShortToast(getString(R.string.yydqmybj));
                }
                break;
            case R.id.tv_quanxuan:
                // Flips xuanoron. From false it becomes true with label yyall, and a second tap
                // sets it back to false with label yyqbx.
                if (xuanoron) {
                    tv_quanxuan.setText(getString(R.string.yyqbx));
                    xuanoron = false;
                } else {
                    tv_quanxuan.setText(getString(R.string.yyall));
                    xuanoron = true;
                }
                refreshData();
                break;
            case R.id.tv_shanchu:
                // Deletes every entry through deleteAll without reading xuanoron, then returns the
                // header to the non-editing state in the same way as the cancel branch.
                DownloadManager.getInstance().deleteAll();
                tv_bainji.setText(getString(R.string.yyedit));
                tv_quanxuan.setText(getString(R.string.yyall));
                ll_quanxuan.setVisibility(View.GONE);
                bianji = true;
                xuanoron = false;
                refreshData();
                break;

        }
    }

    /**
     * Redraws the list and derives the empty-state view from the manager's current count. After
     * deleteAll, for example, the count is 0 and no_data_view becomes visible.
     */
    public void refreshData() {
        adapter.notifyDataSetChanged();
        if (DownloadManager.getInstance().getDownloadListCount() == 0) {
            no_data_view.setVisibility(View.VISIBLE);
        } else {
            no_data_view.setVisibility(View.GONE);
        }
    }
}
