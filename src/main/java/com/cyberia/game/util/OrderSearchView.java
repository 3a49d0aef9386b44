/*
 * Builds the recharge-record page and starts loading it as soon as it is constructed. The
 * constructor inflates the layout, wires the list to an adapter and an empty view, then calls
 * loadOrders. loadOrders posts the member id and a page-1, size-20 pagination as a JSON body, and
 * on success refills the adapter with the returned pay list. A failed request only shows a toast.
 * The caller attaches the back action through setBackOnlist after construction.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.main.adapter.RechargeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "充值记录" page of the charge screen: the signed-in member's recharge orders (first page of
 * 20), with an empty view when there are none. tv_back leads back (the listener comes from the
 * charge screen).
 */
public class OrderSearchView extends BaseView {

    private View tv_back;
    private ListView lv_order;
    private RechargeAdapter adapter;

    public OrderSearchView(Activity activity) {
        inflater = LayoutInflater.from(activity);
        content_view = inflater.inflate(R.layout.maiy_order_search, null);
        tv_back = content_view.findViewById(R.id.tv_back);
        lv_order = content_view.findViewById(R.id.lv_order);
        // The list shows tv_empty whenever the adapter has no rows, so a null or empty pay list
        // needs no extra handling.
        lv_order.setEmptyView(content_view.findViewById(R.id.tv_empty));
        adapter = new RechargeAdapter(activity);
        lv_order.setAdapter(adapter);
        // Loading runs last because the response callback writes into the adapter, which must
        // already be set on the list.
        loadOrders(activity);
    }

    private void loadOrders(Activity activity) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(activity));
            json.put("pagination", new Pagination(1, 20).getPageInfo());
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever fields were added before the
            // failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        new RxManager().addSubscription(Api.getDefault().getRechargeList(body), new RxSubscriber<BaseResponse<RechargeInfo>>(activity, false) {
            @Override
            protected void _onNext(BaseResponse<RechargeInfo> response) {
                // Clearing first means the list holds only this response's rows; when data or
                // pay_list is null it stays empty and tv_empty appears.
                adapter.clearData();
                if (response.data != null && response.data.getPay_list() != null) {
                    adapter.addData(response.data.getPay_list());
                }
            }

            @Override
            protected void _onError(String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    public void setBackOnlist(View.OnClickListener onclick) {
        tv_back.setOnClickListener(onclick);
    }

    @Override
    public View getContentView() {
        return content_view;
    }
}
