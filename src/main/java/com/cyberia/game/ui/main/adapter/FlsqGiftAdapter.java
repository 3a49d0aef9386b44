/*
 * Shows a ListView of gift strings, each with a receive button. A tap opens a confirm dialog
 * carrying that string when DataUtil reports a login, and opens the login screen otherwise. The
 * list methods follow the pattern of the sibling BaseAdapter subclasses: addData appends,
 * addAllData clears and then appends, and removeItem and clearData also call the base-class
 * versions.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FlsqGiftAdapter extends BaseAdapter {

    /**
     * Each string is both the row's text and the content handed to the confirm dialog.
     */
    private List<String> modelList = new ArrayList<>();

    public FlsqGiftAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<String> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<String> monomerModels) {
        // Clearing first makes this call replace the rows instead of adding to them.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_flsq_gift, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final String itemModel = modelList.get(i);
        holder.gift_content.setText(itemModel);
        // Rebound on every getView; itemModel is final, so the listener uses the string of the row
        // it is attached to.
        holder.receive_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Login is checked at tap time, so signing in after the list appears takes effect
                // without rebinding.
                if (DataUtil.isLogin(mContext)) {

                    // Passes the gift string and the R.string.yypaste text; the callback body is
                    // empty, so nothing further runs after the dialog's action.
                    DialogUtil.showEnsureDialogView(mContext,itemModel,mContext.getString(R.string.yypaste), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                        }
                    });
                }else{
                    // Starts the login activity from the adapter's own context rather than from
                    // the clicked view.
                    mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            }
        });

        return view;
    }

    /**
     * Holds the gift text and its receive button, looked up once per inflated row.
     */
    class Holder {
        private TextView receive_text;
        private TextView gift_content;

        void initView(View view) {
            gift_content = view.findViewById(R.id.gift_content);
            receive_text = view.findViewById(R.id.receive_text);
        }

    }
}
