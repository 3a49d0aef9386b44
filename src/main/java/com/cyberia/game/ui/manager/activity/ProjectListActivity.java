/*
 * Shows one project passed in through startAction: its banner when one is present, its title as
 * the screen title, and its games in a list. initView reads the project from the Intent, filters
 * the game list by DataUtil.getIsOpenDis and hands what remains to ProjectGameAdapter. Tapping a
 * row opens GameDetailActivityNew for that game. onResume calls updateData(TYPE_ALL) on the
 * adapter again each time the screen returns to the foreground.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.ProjectGameAdapter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.FullListView;

import java.util.List;

public class ProjectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.project_title)
    TextView projectTitle;
    @BindView(R.id.project_content)
    TextView projectContent;
    @BindView(R.id.full_list_view)
    FullListView fullListView;
    ProjectGameAdapter gameAdapter;
    private ProjectInfo.ProjectListBean currentProjectInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_project_list_old;
    }

    /**
     * The project travels as a Serializable extra, and initView reads it back under the same key.
     */
    public static void startAction(Context mContext, ProjectInfo.ProjectListBean currentProjectInfo) {
        Intent intent = new Intent(mContext, ProjectListActivity.class);
        intent.putExtra("currentProjectInfo", currentProjectInfo);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        currentProjectInfo = (ProjectInfo.ProjectListBean) getIntent().getSerializableExtra("currentProjectInfo");
        // With no banner URL the image view is hidden. Otherwise the view loads the URL, and
        // R.mipmap.banner_photo is passed along with it.
        if (!StringUtil.isEmpty(currentProjectInfo.getProject_banner())) {
            bannerImg.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayFITXY(mContext, bannerImg, currentProjectInfo.getProject_banner(), R.mipmap.banner_photo);
        } else {
            bannerImg.setVisibility(View.GONE);
        }

        showTitle(currentProjectInfo.getProject_title(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ProjectListActivity.this.finish();
            }
        });
        gameAdapter = new ProjectGameAdapter(mContext);
        gameAdapter.updateData(ProjectGameAdapter.TYPE_ALL);
        List<GameInfo.GameListBean> listBean = currentProjectInfo.getGame_list();
        if (listBean != null && listBean.size() > 0) {
            for (int i = 0; i < listBean.size(); i++){
                // When getIsOpenDis is false, games of species type 2 or 3 are removed in place;
                // when it is true, nothing is removed. Each removal shifts the next game into
                // index i, so i-- makes the loop check that index again. For types [2, 3, 1], both
                // leading entries are removed and only the type 1 game stays.
                if (listBean.get(i).getGame_species_type() == 2 && !DataUtil.getIsOpenDis(mContext)){
                    listBean.remove(i);
                    i--;
                } else if (listBean.get(i).getGame_species_type() == 3 && !DataUtil.getIsOpenDis(mContext)){
                    listBean.remove(i);
                    i--;
                }
            }
        }
        gameAdapter.addAllData(listBean);
        fullListView.getPullListView().getRefreshableView().setAdapter(gameAdapter);
        fullListView.getPullListView().getRefreshableView().setOnItemClickListener(this);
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
        // Row positions run one ahead of adapter indices, so position 1 maps to the first game in
        // the adapter.
        GameInfo.GameListBean item = (GameInfo.GameListBean) gameAdapter.getItem(position - 1);
        GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs updateData on every return to the foreground, not only on the first.
        if (gameAdapter != null) {
            gameAdapter.updateData(ProjectGameAdapter.TYPE_ALL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
