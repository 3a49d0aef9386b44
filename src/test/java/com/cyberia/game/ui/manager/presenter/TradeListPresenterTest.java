/*
 * Drives TradeListPresenter through a view that collects each successful trade-list reply into
 * lists, then checks paging and the search word. Each query goes through ids. It clears lists,
 * fires one request with only the search word and pagination filled in, waits for a reply, and
 * returns the trade ids of the first reply's account list. The @Before binding therefore has to
 * come before every call to ids.
 */
package com.cyberia.game.ui.manager.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyberia.game.AppTest;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeListContract;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The trade list presenter: its filters reach the server only when set, and pages follow the pagination. */
public class TradeListPresenterTest extends AppTest {

    /**
     * Shared by the view callback and ids. It is cleared before each request, so lists.get(0) is
     * always that request's reply.
     */
    private final List<TradeInfo> lists = new ArrayList<>();
    private final TradeListPresenter presenter = new TradeListPresenter();

    @Before
    public void bindView() {
        // Only the success callback records anything. A failed request leaves lists empty, so the
        // idleUntil wait in ids comes back false and the assertion fails.
        presenter.setVM(new TradeListContract.View() {
            @Override
            public void getTradeListSuccess(TradeInfo tradeInfo) {
                lists.add(tradeInfo);
            }

            @Override
            public void getTradeListFail() {
            }

            @Override
            public void getOffcialSelctSuccess(TradeInfo tradeInfo) {
            }

            @Override
            public void getOffcialSelctFail() {
            }
        }, RuntimeEnvironment.getApplication());
    }

    /** The trade ids of one request as TradedListActivity makes it. */
    private List<String> ids(String search, Pagination pagination) {
        lists.clear();
        presenter.getTradeList(false, "", "", "", "", "", "", "", search, "", "", "", "", pagination);
        assertTrue(idleUntil(() -> !lists.isEmpty()));
        List<String> ids = new ArrayList<>();
        for (TradeInfo.AccountListBean t : lists.get(0).getAccount_list()) ids.add(t.getTrade_id());
        return ids;
    }

    @Test
    public void pagesFollowThePagination() {
        List<String> first = ids("", new Pagination(1, 4));
        List<String> second = ids("", new Pagination(2, 4));
        assertEquals(4, first.size());
        assertEquals(3, second.size());  // seven trades on sale in the stand-in's data
        // No id on page 2 appears on page 1, so the two pages do not overlap.
        for (String id : second) assertTrue(!first.contains(id));
    }

    @Test
    public void aSearchNarrowsTheList() {
        List<String> found = ids("龙城霸业", new Pagination(1, 10));
        assertEquals(List.of("3002"), found);
    }
}
