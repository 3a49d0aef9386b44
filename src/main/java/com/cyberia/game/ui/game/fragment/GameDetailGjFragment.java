/*
 * Shows the tools offered for a game, with two help texts that can be folded open and shut and a
 * button to start using them. The host calls loadData with the game detail. That call fetches the
 * tool list asynchronously by the game's maiyou id and, when a non-empty list arrives, puts it in
 * the ListView through MyAdapter. The help texts toggle on each tap, and their label and arrow
 * icon follow the visibility. The use button opens the cloud device screen for a logged-in user
 * and the login dialog otherwise.
 */
package com.cyberia.game.ui.game.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.bean.GjListInfo;
import com.cyberia.game.ui.game.bean.GongJuInfo;
import com.cyberia.game.ui.game.callback.GongJuCallBack;
import com.cyberia.game.ui.game.holder.GjItemHolder;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;

import java.util.List;

public class GameDetailGjFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TextView jiasuExplain;
    private TextView yungj;
    private TextView yunJieshao;
    private TextView jiasuJieshao;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.detail_fragment_gjxiang, container,false));
    }

    @Override
    protected void findWidgets() {
        listView=findView(R.id.list);
        jiasuExplain=findView(R.id.jiasu_explain);
        yungj=findView(R.id.yungj);
        yunJieshao = findView(R.id.yun_jieshao);
        jiasuJieshao = findView(R.id.jiasu_jieshao);
        yunJieshao.setOnClickListener(this);
        jiasuJieshao.setOnClickListener(this);
        TextView goUse = findView(R.id.go_use);
        goUse.setOnClickListener(this);
    }

    /**
     * The callback replaces the adapter only when the list is non-empty. A null result or an empty
     * list leaves whatever the ListView showed before.
     */
    public void loadData(GameDetailInfo gameDetailInfo) {
        DataRequestUtil.getInstance(getActivity()).getGongJuList(new GongJuCallBack() {
            @Override
            public void gjCallBack(GjListInfo object) {
                if(object!=null&&object.getList().size()>0){
                    listView.setAdapter(new MyAdapter(object.getList()));
                }
            }
        },gameDetailInfo.getGame_info().getMaiyou_gameid());
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yun_jieshao:
                // The current visibility of yungj decides the direction. GONE becomes VISIBLE with
                // the "收起" label and the fold-up icon, and the next tap reverses both.
                if(yungj.getVisibility()==View.GONE){
                    yungj.setVisibility(View.VISIBLE);
                    yunJieshao.setText("收起");
                    Drawable drawable= getResources().getDrawable(R.mipmap.gamedetail_gh_shouqi);
                    // setCompoundDrawables draws with the drawable's own bounds, so bounds are set
                    // to the intrinsic size first; without them the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    yunJieshao.setCompoundDrawables(null, null, drawable, null);

                }else {
                    yungj.setVisibility(View.GONE);
                    yunJieshao.setText("使用介绍");
                    Drawable drawable= getResources().getDrawable(R.mipmap.gamedetail_gj_dakai);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    yunJieshao.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.jiasu_jieshao:
                // Works the same as the section above, but for jiasuExplain and its own label.
                if(jiasuExplain.getVisibility()==View.GONE){
                    jiasuExplain.setVisibility(View.VISIBLE);
                    jiasuJieshao.setText("收起");
                    Drawable drawable= getResources().getDrawable(R.mipmap.gamedetail_gh_shouqi);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    jiasuJieshao.setCompoundDrawables(null, null, drawable, null);

                }else {
                    jiasuExplain.setVisibility(View.GONE);
                    jiasuJieshao.setText("使用介绍");
                    Drawable drawable= getResources().getDrawable(R.mipmap.gamedetail_gj_dakai);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    jiasuJieshao.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.go_use:
                // The login check happens at the moment of the tap, so a user who logs in
                // afterwards reaches the cloud device screen on the next tap.
                if (DataUtil.isLogin(getActivity())) {
                    IntentUtils.startAty(getActivity(), CloudDeviceActivity.class);
                } else {
                    IntentUtils.startAty(getActivity(), LoginDialogActivity.class);
                }

                break;
        }
    }

    /**
     * Rows come straight from the list it was given. getItem returns null and getItemId returns 0,
     * so items can't be looked up through the adapter.
     */
    public class MyAdapter extends BaseAdapter{
     private List<GongJuInfo> gongJuInfos;
     public MyAdapter(List<GongJuInfo> list){
         this.gongJuInfos=list;
     }
        @Override
        public int getCount() {
            return gongJuInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh holder is built on every call and the recycled view passed in is not reused.
            // Each row's view is the holder's convertView after setData fills it.
            GjItemHolder itemHolder = new GjItemHolder();
            itemHolder.setData(gongJuInfos.get(i),getActivity());
            return itemHolder.convertView;
        }
    }

}
