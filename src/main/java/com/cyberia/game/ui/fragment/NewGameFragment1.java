/*
 * Switches between two child fragments, a starter list and a reserve list, through two tab
 * buttons. The selected tab index is also the index into mFragments, so the order in which the
 * fragments are added must match the two constants. The constructor argument picks the first tab.
 * initView styles that tab and hands the container, the start index and both fragments to
 * loadFragmentsJava. Each tab click updates the index, restyles the buttons and passes the chosen
 * fragment to showHideFragmentJava.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewsFragment;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.contract.NewGameContract1;
import com.cyberia.game.ui.main.presenter.NewGamePresenter1;
import com.cyberia.game.xutils.ShowHideExtKt;

import java.util.ArrayList;

public class NewGameFragment1 extends BaseNewsFragment<NewGamePresenter1> implements NewGameContract1.NewGameView {
    private static final int TYPE_NEW_GAME_STARTER = 0;
    private static final int TYPE_NEW_GAME_RESERVE = 1;
    /**
     * Defaults to the starter tab when the no-argument constructor is used.
     */
    private int mCurType = TYPE_NEW_GAME_STARTER;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.vStarter)
    TextView vStarter;
    @BindView(R.id.vReserve)
    TextView vReserve;

    public NewGameFragment1(int curType) {
        mCurType = curType;
    }

    public NewGameFragment1() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_game_1;
    }

    @Override
    protected void initView(View view) {
        mFragments.add(new NewGameStarterFragment());
        mFragments.add(new NewGameReserveFragment());

        vStarter.setOnClickListener(v -> {
            mCurType = TYPE_NEW_GAME_STARTER;
            resetOptionStatus(vStarter);
            ShowHideExtKt.showHideFragmentJava(this, mFragments.get(mCurType));
        });
        vReserve.setOnClickListener(v -> {
            mCurType = TYPE_NEW_GAME_RESERVE;
            resetOptionStatus(vReserve);
            ShowHideExtKt.showHideFragmentJava(this, mFragments.get(mCurType));
        });

        // Any value other than the reserve constant falls back to the starter tab. For example, a
        // curType of 5 opens the starter list.
        if (mCurType == TYPE_NEW_GAME_RESERVE) {
            mCurType = TYPE_NEW_GAME_RESERVE;
            resetOptionStatus(vReserve);
        } else {
            mCurType = TYPE_NEW_GAME_STARTER;
            resetOptionStatus(vStarter);
        }
        ShowHideExtKt.loadFragmentsJava(this, R.id.fl_new_game_1, mCurType, mFragments);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the host activity's search icon on resume, if that activity has one with this id.
        ImageView iv = getActivity().findViewById(R.id.ifv_search_img);
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets both buttons to grey and then highlights the given one, so exactly one tab looks
     * selected.
     */
    private void resetOptionStatus(@NonNull TextView view) {
        vStarter.setTextColor(Color.parseColor("#666666"));
        vReserve.setTextColor(Color.parseColor("#666666"));
        vStarter.setBackgroundResource(R.drawable.back_e7e7e7_115dp);
        vReserve.setBackgroundResource(R.drawable.back_e7e7e7_115dp);
        view.setTextColor(Color.parseColor("#ffffff"));
        view.setBackgroundResource(R.drawable.back_222222_115dp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
