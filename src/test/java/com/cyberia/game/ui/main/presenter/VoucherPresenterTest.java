package com.cyberia.game.ui.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyberia.game.AppTest;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.main.contract.VoucherContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** My vouchers: the presenter chooses the list view or the failure view from the reply. */
public class VoucherPresenterTest extends AppTest {

    private final List<Object> shown = new ArrayList<>();

    /** The first tab's request as VoucherFragment makes it (usable: not expired, not used). */
    private void askUsable(Context context) {
        VoucherPresenter presenter = new VoucherPresenter();
        presenter.setVM(new VoucherContract.View() {
            @Override
            public void getvouchersSuccess(VouchersInfo vouchersInfo) {
                shown.add(vouchersInfo);
            }

            @Override
            public void getreceivedVouchersFail() {
                shown.add("fail");
            }
        }, context);
        shown.clear();
        presenter.getvouchers("0", "0", 1, new Pagination(1, 10));
        assertTrue(idleUntil(() -> !shown.isEmpty()));
    }

    @Test
    public void loggedOutGetsTheFailureView() {
        askUsable(RuntimeEnvironment.getApplication());
        assertEquals(List.of("fail"), shown);
    }
}
