/*
 * Binds a home-list banner section. initView finds the title, more label and image and makes the
 * whole item clickable. refreshView sizes the image to the screen width minus 24dp at a 351:177
 * ratio, loads the section's image URL and sets its title. A click first requires login when the
 * section asks for it. It then routes on jump_type to the special list screen, an in-app web page
 * or an external URI.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.home.SpecailListsActivity;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ScreenUtils;

public class FirstRemHolderTwo extends ReyBaseHolder<HomeListTypeBean> implements View.OnClickListener {
    public FirstRemHolderTwo(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderTwoImg.getLayoutParams();
        layoutParams.width = ScreenUtils.getPhoneWidth(mActivity) -  (int) ScreenUtils.dpToPx(mActivity, 24);
        // At 1080px and density 3 the width is 1008, and the height is 1008 * 177 / 351 = 178416 /
        // 351, truncated to 508px.
        layoutParams.height = layoutParams.width * 177 / 351;
        holderTwoImg.setLayoutParams(layoutParams);

        ImageLoaderUtils.display(mActivity, holderTwoImg, mData.getUrl_img(), R.mipmap.banner_photo);
        holderTwoTitle.setText(mData.getTitle());

    }

    private TextView holderTwoTitle;
    private TextView holderTwoMore;
    private ImageView holderTwoImg;

    @Override
    public void initView() {
        holderTwoTitle = convertView.findViewById(R.id.holder_two_title);
        holderTwoMore = convertView.findViewById(R.id.holder_two_more);
        holderTwoImg = convertView.findViewById(R.id.holder_two_img);
        convertView.setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View v) {
        // When if_check is "1" and the user is not logged in, the login screen opens and the jump
        // is skipped, so the user must tap again after logging in.
        if ("1".equals(mData.getIf_check())) {
            if (!DataUtil.isLogin(mActivity)) {
                IntentUtils.startAty(mActivity, LoginDialogActivity.class);
                return;
            }
        }
        // Both game_newinfo and special open the same list screen with the section id as activeId.
        // Any other jump type, including null, does nothing.
        if ("game_newinfo".equals(mData.getJump_type())) {
            IntentUtils.startAty(mActivity, SpecailListsActivity.class, "activeId", mData.getId());
        }else  if ("special".equals(mData.getJump_type())) {
            IntentUtils.startAty(mActivity, SpecailListsActivity.class, "activeId", mData.getId());
        } else if ("outer_h5".equals(mData.getJump_type())) {
            // outer_h5 shows param inside the app's web view, while outer_contact and outer_web
            // pass param to IntentUtils.openUri instead.
            AdWebViewActivity.startAction(mActivity, mData.getParam());
        } else if ("outer_contact".equals(mData.getJump_type())) {
            IntentUtils.openUri(mActivity, mData.getParam());
        } else if ("outer_web".equals(mData.getJump_type())) {
            IntentUtils.openUri(mActivity, mData.getParam());
        }
    }
}
