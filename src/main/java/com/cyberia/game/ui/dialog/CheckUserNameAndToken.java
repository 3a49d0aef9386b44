/*
 * Bottom popup showing the app's own icon and a user name, with a check_out button that runs a
 * listener supplied by the caller. setonDismissListener must be called before the popup is
 * created, because onCreate reads the listener field only once; a listener set later never reaches
 * the button.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.util.DeviceUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class CheckUserNameAndToken extends BottomPopupView {

    private String username;
    View.OnClickListener onClickListener;

    public CheckUserNameAndToken(Context context, String userName) {
        super(context);
        username = userName;
    }

    /**
     * Stores the listener for the check_out button and returns this so the call can be chained.
     */
    public BasePopupView setonDismissListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.brand_icon)).setImageDrawable(DeviceUtil.getAppIcon(getContext(), getContext().getPackageName()));
        ((TextView) findViewById(R.id.user_name)).setText(username);
        findViewById(R.id.check_out).setOnClickListener(onClickListener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.check_username_and_token;
    }
}
