/*
 * Shows a topic page: a banner, description and game list fetched by the presenter for the ID
 * passed in the intent. initView starts the request, and the presenter answers through
 * getSpecialListSuccess or getSpecialListFail. On success the views are filled and the view is
 * logged to MobclickAgent. Tapping a game logs a second event and opens its detail screen. An
 * empty or absent list ends the screen with a toast instead.
 */
package com.cyberia.game.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.adapter.SpecialGamesAdapter;
import com.cyberia.game.ui.home.bean.SpecialListBean;
import com.cyberia.game.ui.home.data.SpeciaPresenter;
import com.cyberia.game.ui.home.data.SpecialContract;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the contract's View so the presenter can call back into this screen; the generic
 * parameter ties mPresenter to SpeciaPresenter.
 */
public class SpecailListsActivity extends BaseActivity<SpeciaPresenter> implements SpecialContract.View {


    /**
     * These views are assigned by SpecailListsActivity_ViewBinding from the act_project_list
     * layout, so they are only usable after binding.
     */
    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.project_title)
    TextView projectTitle;
    @BindView(R.id.project_content)
    TextView projectContent;

    @BindView(R.id.full_list_view)
    MyListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    @Override
    public void initView() {

        // Both intent extras go to the presenter unchecked, so a missing "activeId" or "classify"
        // reaches the request as null.
        mPresenter.getSpecialList(getIntent().getStringExtra("activeId"), getIntent().getStringExtra("classify"));
        // Fetches contact information through the shared DataRequestUtil instance; the callback
        // body is empty, so this screen uses nothing from the result.
        DataRequestUtil.getInstance(mContext).getContactInformation(new ServiceCallBack() {
            @Override
            public void getCallBack(ServiceInfo memberInfo) {

            }
        });

    }


    @Override
    public void getSpecialListSuccess(SpecialListBean specialListBean) {
        // A null list or an empty details list is treated as an expired topic and takes the else
        // branch, which toasts and finishes.
        if (specialListBean.getList() != null && !specialListBean.getList().getDetails().isEmpty()) {
            loading.showContent();
            // The analytics payload pairs the topic title with user attributes read from the
            // static Constants fields; age is converted to a String under the key "age1".
            Map<String, Object> map = new HashMap<>();
            map.put("title", specialListBean.getList().getTitle()
            );
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "BrowseTheTopicDetailsPage", map);
            // The bottom area is shown only once valid content has arrived.
            ll_bottom.setVisibility(View.VISIBLE);
            // The banner image is collapsed with GONE rather than left empty when the topic has no
            // image URL, so the layout closes the gap.
            if (!StringUtil.isEmpty(specialListBean.getList().getUrl_img())) {
                bannerImg.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayCornersno(mContext, bannerImg, specialListBean.getList().getUrl_img());
            } else {
                bannerImg.setVisibility(View.GONE);

            }
            // Held in a local so the item click listener below can put it in its event map.
            String title = specialListBean.getList().getTitle();
            if (!StringUtil.isEmpty(specialListBean.getList().getDescribe())) {
                projectContent.setVisibility(View.VISIBLE);
                projectContent.setText(specialListBean.getList().getDescribe());
            } else {
                projectContent.setVisibility(View.GONE);
            }
            // The title bar's back action finishes the activity; OnNoDoubleClickListener is used
            // so repeated taps are filtered.
            showTitle(title, new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    finish();
                }
            });
            // The adapter and click handler both index the same getDetails() list, so position i
            // in the list view maps directly to element i.
            SpecialGamesAdapter adapter = new SpecialGamesAdapter(specialListBean.getList().getDetails(), this);
            fullListView.setAdapter(adapter);
            fullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Each tap builds a fresh map with the same user attributes as the page event,
                    // plus the tapped game's classify type and name, the topic title under
                    // "tetle", and "NandY" set to "N".
                    Map<String, Object> map = new HashMap<>();

                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("game_classify_names", specialListBean.getList().getDetails().get(i).getGame_classify_type());
                    map.put("gameName", specialListBean.getList().getDetails().get(i).getGame_name());

                    map.put("tetle", title);

                    map.put("NandY", "N");
                    MobclickAgent.onEventObject(SpecailListsActivity.this, "ClickTheGameInTheTopic", map);
                    // Opens the detail screen with the tapped game's id and name, both read from
                    // the same details element as the logged fields.
                    GameDetailActivityNew.startAction(mContext, specialListBean.getList().getDetails().get(i).getGame_id(),
                            specialListBean.getList().getDetails().get(i).getGame_name()
                    );
                }
            });
        } else {
            // The message reads "activity has expired"; finish() runs right after, so the user
            // returns to the previous screen.
            ToastUtil.showToast("活动已过期");
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_project_list;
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
    public void getSpecialListFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
