/*
 * Centered popup that inflates a loading layout and, once its content is initialised, advances a
 * numbered horizontal progress bar by one each second, stopping at 99. A caller ends the wait by
 * passing a final value to setProgress, which stops the timer, shows that value and dismisses the
 * popup. Detaching from the window also cancels the timer.
 */
package com.cyberia.game.popup;

import android.content.Context;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalProgressBarWithNumber;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Timer;
import java.util.TimerTask;

public class SubpackageLoadingPop extends CenterPopupView {
    /**
     * Starts at 0, so the bar reads 1 after the first tick and 99 after about 99 seconds.
     */
    int progress = 0;
    private Timer timer;

    public SubpackageLoadingPop(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        timer = new Timer();
        // Advance the progress by one every second until it reaches 99
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < 99) {
                    progress++;
                    ((HorizontalProgressBarWithNumber) findViewById(R.id.progress_bar)).setProgress(progress);
                } else {
                    timer.cancel();
                }

            }
        }, 1000, 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop ticking once the popup is gone, whichever way it was closed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sub_package_loading;
    }

    /**
     * Only valid after initPopupContent has run, because timer is created there and is null until
     * then.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        timer.cancel();
        ((HorizontalProgressBarWithNumber) findViewById(R.id.progress_bar)).setProgress(progress);
        smartDismiss();
    }
}
