/*
 * Shows one kaifu entry as a row of two texts: its name, and its start time formatted with
 * TimeUtil's dateFormatMDHM pattern. setData may be called again to rebind the same view to
 * another entry.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

public class GameKaiFuItemView extends LinearLayout {


    Context mContext;

    TextView kfNameText;

    TextView kfDateText;

    public GameKaiFuItemView(Context context) {
        super(context);
        initView(context);
    }

    public GameKaiFuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameKaiFuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_kaifu, null);
        kfNameText = view.findViewById(R.id.kaifu_name_text);
        kfDateText = view.findViewById(R.id.kaifu_date_text);
        // Zero width with weight 1 makes the inflated row take all the free width of this
        // LinearLayout.
        this.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(GameDetailInfo.GameInfoBean.KaifuInfoBean kaifuInfoBean){
        kfNameText.setText(kaifuInfoBean.getKaifuname());
        // starttime is a string of seconds; Long.decode parses it and the factor of 1000 gives
        // milliseconds, e.g. "90" becomes 90000. A non-numeric string makes Long.decode throw.
        kfDateText.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(kaifuInfoBean.getStarttime()) * 1000));
    }
}
