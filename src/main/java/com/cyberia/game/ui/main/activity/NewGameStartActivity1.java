/*
 * Hosts a single NewGameFragment1 inside a frame, with a back text that finishes the activity. The
 * caller's "position" extra chooses how the fragment is built: the value 1 selects the constructor
 * taking 1, and anything else selects the no-argument constructor.
 */
package com.cyberia.game.ui.main.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.NewGameFragment1;
import com.cyberia.game.xutils.ShowHideExtKt;

import java.util.ArrayList;

public class NewGameStartActivity1 extends BaseActivity {
    @BindView(R.id.rl_new_game_start_1)
    FrameLayout frameLayout;
    @BindView(R.id.back_img_new_game)
    TextView tvBack;

    @Override
    public void initView() {

        tvBack.setOnClickListener(view -> finish());

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // If there are no extras, or the key is missing, getInt returns 0, so the no-argument
        // fragment is used.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("position") == 1) {
            fragmentList.add(new NewGameFragment1(1));
        } else {
            fragmentList.add(new NewGameFragment1());
        }

        // Passes the one-item list, the frame's id and index 0 to loadFragmentsJava, which places
        // the fragment into that frame.
        ShowHideExtKt.loadFragmentsJava(this, R.id.rl_new_game_start_1, 0, fragmentList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_game_start_1;
    }
}
