/*
 * Shows the stored OkDownload tasks in a list, with pull-to-refresh turned off, and lets the user
 * enter an edit mode to select and delete them. initView calls initViewPage, which logs an
 * analytics event, registers the activity with the OkDownload singleton, loads the adapter with
 * TYPE_ALL and attaches click handlers for edit, select-all and delete. Those handlers share the
 * fields xh_type, xuanoron and bianji, and each one re-reads the task list from DownloadManager's
 * database rather than keeping a copy. The adapter's own item callback returns the screen to
 * non-edit mode. onDestroy unregisters the listener through okDownload, so it relies on
 * initViewPage having already run.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.manager.adapter.DownNewAdapter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnAllTaskEndListener only so it can be registered with OkDownload; the callback body
 * is empty.
 */
public class DownManagerNewActivity extends BaseActivity implements AdapterView.OnItemClickListener, XExecutor.OnAllTaskEndListener {

    @BindView(R.id.full_list_view)
    FullListView fullListView;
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
    ListView downListView;
    DownNewAdapter downAdapter;
    private OkDownload okDownload;
    /**
     * Read only by the delete handler, which uses it to choose between removing every stored task
     * and removing only the tasks whose progress.extra3 is "2"; the select-all handler sets it and
     * the edit handler clears it.
     */
    private boolean xh_type = false;//false表示单个点的删除，true表示全选删除
    /**
     * Flipped on every select-all click, so the label and the value passed to addbiaoshi alternate
     * between 0 and 1.
     */
    private boolean xuanoron = true;//全选还是取消全选
    private boolean bianji = true;//true表示未编辑状态，false表示编辑状态

    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, DownManagerNewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_down_manager_new_old;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        initViewPage();
    }

    /**
     * 当一个idle状态的队列执行完毕的时候会被执行
     */
    @Override
    public void onAllTaskEnd() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the adapter not having been built yet; otherwise redraws the rows from
        // the adapter's current data each time the screen comes back to the foreground.
        if (downAdapter != null) {
            downAdapter.notifyDataSetChanged();
        }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addOnAllTaskEndListener in initViewPage, so the OkDownload singleton no
        // longer holds a reference to this finished activity.
        okDownload.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
    }

    private void initViewPage() {
        // The analytics attributes come from the static profile values in Constants; age is turned
        // into a String first.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        MobclickAgent.onEventObject(this, "ClickMyDownload", map);

        fullListView.setRefreshMode(PullToRefreshBase.Mode.DISABLED);
        // The inner ListView is taken out of the pull-to-refresh wrapper so the adapter and the
        // item click listener attach to it directly.
        downListView = fullListView.getPullListView().getRefreshableView();

        back_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // 绑定监听
        okDownload = OkDownload.getInstance();
        okDownload.addOnAllTaskEndListener(this);

        downAdapter = new DownNewAdapter(mContext);
        // Data is loaded before setAdapter, so the count check below already sees the stored
        // tasks.
        downAdapter.updateData(DownNewAdapter.TYPE_ALL);

        downListView.setAdapter(downAdapter);
        downAdapter.addflag(true);//未编辑之前传true
        downListView.setOnItemClickListener(this);

        // Decides once between the list and the empty hint, based on the initial task count; the
        // handlers below repeat this check after they change the data.
        if (downAdapter.getCount() > 0) {
            fullListView.showNoDataView(false);
        } else {
            fullListView.showNoDataView(R.mipmap.empty_xiazai, "暂未下载任何游戏");
        }
        //点击编辑
        ll_binaji.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Re-reads the tasks on every click; when there are none, the mode is left
                // unchanged and only a toast is shown.
                List<DownloadTask> downloadTaskDB = OkDownload.restore(DownloadManager.getInstance().getAll());
                if (downloadTaskDB != null && downloadTaskDB.size() > 0) {
                    // Leaving edit mode also resets the select-all label, xuanoron and xh_type,
                    // then reloads the rows.
                    if (bianji) {
                        // Entering edit mode shows the select-all bar and passes false to addflag.
                        tv_bainji.setText(getString(R.string.yycancle));
                        ll_quanxuan.setVisibility(View.VISIBLE);
                        bianji = false;
                        downAdapter.addflag(false);
                    } else {
                        tv_bainji.setText(getString(R.string.yyedit));
                        tv_quanxuan.setText(getString(R.string.yyall));
                        downAdapter.addflag(true);
                        ll_quanxuan.setVisibility(View.GONE);
                        bianji = true;
                        xuanoron = true;
                        xh_type = false;
                        downAdapter.updateData(DownNewAdapter.TYPE_ALL);
                    }
                } else {
                    showShortToast(getString(R.string.yydqmybj));
                }
            }
        });
        //全选
        tv_quanxuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On the first click it passes 0 to addbiaoshi and sets xh_type, so delete then
                // removes all tasks; the next click passes 1 and clears xh_type, and the next
                // delete goes back to the extra3 filter.
                if (xuanoron) {
                    tv_quanxuan.setText(getString(R.string.yyqbx));
                    downAdapter.addflag(false);
                    downAdapter.addbiaoshi(0);
                    downAdapter.updateData(DownNewAdapter.TYPE_ALL);
                    xuanoron = false;
                    xh_type = true;

                } else {
                    tv_quanxuan.setText(getString(R.string.yyall));
                    List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < downloadTasks.size(); i++) {
                    }
                    downAdapter.addbiaoshi(1);
                    downAdapter.addflag(false);
                    downAdapter.updateData(DownNewAdapter.TYPE_ALL);
                    xuanoron = true;
                    xh_type = false;
                }
            }
        });

        //删除
        tv_shanchu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (xh_type) {
                    // Removes every task returned by restore, whatever the rows show; the adapter
                    // is reloaded after each removal.
                    List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < downloadTasks.size(); i++) {
                        DownloadTask downloadTask = downloadTasks.get(i);
                        downloadTask.remove(true); //删除下载任务
                        downAdapter.updateData(DownNewAdapter.TYPE_ALL);

                    }
                    // Afterwards the screen goes back to non-edit mode: the select-all bar is
                    // hidden, 1 is passed to addbiaoshi, true to addflag, and the edit label is
                    // restored.
                    ll_quanxuan.setVisibility(View.GONE);
                    downAdapter.addbiaoshi(1);
                    downAdapter.addflag(true);
                    bianji = true;
                    tv_bainji.setText(getString(R.string.yyedit));
                    if (downAdapter.getCount() > 0) {
                        downAdapter.notifyDataSetChanged();
                        fullListView.showNoDataView(R.mipmap.empty_xiazai, "暂未下载任何游戏");
                    } else {

                        fullListView.showNoDataView(R.mipmap.empty_xiazai, "暂未下载任何游戏");
                    }
                } else {
                    // Only tasks whose progress.extra3 equals "2" are removed; if none match,
                    // nothing changes and the screen stays in edit mode.
                    List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < downloadTasks.size(); i++) {
                        DownloadTask downloadTask = downloadTasks.get(i);
                        String biaoshi = downloadTask.progress.extra3;
                        if ("2".equals(biaoshi)) {
                            downloadTask.remove(true); //删除下载任务
                            downAdapter.updateData(DownNewAdapter.TYPE_ALL);
                            // Checked after each single removal, so with two matching tasks the
                            // non-edit reset and the list or empty choice run twice, and the last
                            // count decides what is shown.
                            if (downAdapter.getCount() > 0) {
                                ll_quanxuan.setVisibility(View.GONE);
                                downAdapter.addflag(true);
                                bianji = true;
                                tv_bainji.setText(getString(R.string.yyedit));
                                fullListView.showNoDataView(false);
                            } else {
                                tv_bainji.setText(getString(R.string.yyedit));
                                ll_quanxuan.setVisibility(View.GONE);
                                fullListView.showNoDataView(R.mipmap.empty_xiazai, "暂未下载任何游戏");
                            }
                        }
                    }
                }
            }
        });

        // Runs when the adapter reports an item action; it returns the screen to non-edit mode and
        // picks the list or the empty hint from the current count.
        downAdapter.setOnItemClickLitener(new DownNewAdapter.setOnItemClickListener() {

            @Override
            public void onItemClick() {
                if (downAdapter.getCount() > 0) {
                    ll_quanxuan.setVisibility(View.GONE);
                    downAdapter.addflag(true);
                    bianji = true;
                    tv_bainji.setText(getString(R.string.yyedit));
                    fullListView.showNoDataView(false);
                } else {
                    tv_bainji.setText(getString(R.string.yyedit));
                    ll_quanxuan.setVisibility(View.GONE);
                    bianji = true;
                    downAdapter.addflag(true);
                    fullListView.showNoDataView(R.mipmap.empty_xiazai, "暂未下载任何游戏");
                }
            }
        });

    }
}
