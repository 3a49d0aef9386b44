/*
 * Second step of the GM test flow. It reads Xh_username and maiyou_gameid from its launching
 * intent. It then takes cp_game_id and cp_channel_id from two text fields. When both fields are
 * non-empty after trimming, it starts GMPayWebActivity with all four values as extras.
 */
package com.cyberia.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;

public class TestsActivity extends BaseActivity {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.cp_game_id)
    EditText cp_game_id;
    @BindView(R.id.cp_channel_id)
    EditText cp_channel_id;
    @BindView(R.id.ensure_btn)
    Button ensureBtn;
    private String maiyou_gameid;
    private String Xh_username;

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.dialog_gmcanshu;
    }




    /**
     * Both strings are copied into extras under the same keys that initView reads back.
     */
    public static void startAction(Context mContext, String Xh_username,String maiyou_gameid) {
        Intent intent = new Intent(mContext, TestsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Xh_username", Xh_username);
        intent.putExtra("maiyou_gameid", maiyou_gameid);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        // Either value is null if the extra was not supplied, and is forwarded as null.
        Xh_username = getIntent().getStringExtra("Xh_username");
        maiyou_gameid = getIntent().getStringExtra("maiyou_gameid");
    }
   @OnClick({R.id.back_img, R.id.ensure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ensure_btn:

                String game_id = cp_game_id.getText().toString().trim();
                String channel_id = cp_channel_id.getText().toString().trim();
                // Each empty field shows its own toast and returns before anything is launched,
                // with the game id checked first.
                if (StringUtil.isEmpty(game_id)) {
                    showShortToast("cp_game_id不得为空");
                    return;
                }
                if (StringUtil.isEmpty(channel_id)) {
                    showShortToast("cp_channel_id不得为空");
                    return;
                }
                // The extra keys here are the names GMPayWebActivity is given. Changing one breaks
                // the hand-off.
                Intent it = new Intent();
                it.putExtra("Xh_username", Xh_username);
                it.putExtra("cp_game_id", game_id);
                it.putExtra("cp_channel_id", channel_id);
                it.putExtra("maiyou_gameid", maiyou_gameid);
                it.setClass(mContext, GMPayWebActivity.class);
                // This screen stays open after launching, so back returns to the entered values.
                startActivity(it);

                break;

        }
    }
}
