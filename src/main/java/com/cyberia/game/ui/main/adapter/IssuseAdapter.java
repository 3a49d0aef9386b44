/*
 * Backs a list view of question-and-answer rows. Callers fill modelList through addData or
 * addAllData, and getView binds each row from it. A tap on a row adds that item to openItems or
 * removes it, then asks for a full rebind. openItems is the state shared between the click handler
 * and getView, so whether an answer shows survives view recycling and follows the item, not the
 * row position.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.KefuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Questions of one FAQ group: a numbered question per row, its answer folded under it. Tapping
 * the row opens or closes the answer.
 */
public class IssuseAdapter extends BaseAdapter {

    private List<KefuInfo.FaqBean.ItemsBean> modelList = new ArrayList<>();
    /**
     * Compares items by identity, not equals, so two questions with equal text open and close
     * separately. clearData and removeItem leave this set untouched.
     */
    private final Set<KefuInfo.FaqBean.ItemsBean> openItems =
            Collections.newSetFromMap(new IdentityHashMap<KefuInfo.FaqBean.ItemsBean, Boolean>());

    public IssuseAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        // pos must lie in 0..getCount()-1, or List.remove throws IndexOutOfBoundsException.
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without a null check, so a null list throws NullPointerException from addAll, unlike
     * addAllData.
     */
    public void addData(List<KefuInfo.FaqBean.ItemsBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. A null group list leaves the list empty.
     */
    public void addAllData(List<KefuInfo.FaqBean.ItemsBean> monomerModels) {
        clearData();
        if (monomerModels != null) {
            modelList.addAll(monomerModels);
        }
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
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Inflated with no parent. Later calls reuse the view and find its widgets through the
            // Holder kept in the tag.
            view = layoutInflater.inflate(R.layout.item_guide, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final KefuInfo.FaqBean.ItemsBean modelBean = modelList.get(i);
        // Numbering is 1-based from the position: row 0 shows "1" and row 4 shows "5".
        holder.index_text.setText((i + 1) + "");
        holder.guide_name.setText(modelBean.getQ());
        holder.guide_content.setText(modelBean.getA());
        // Open rows show the answer and the down arrow. Closed rows hide the answer with GONE, so
        // it takes no space, and show the right arrow.
        boolean open = openItems.contains(modelBean);
        holder.guide_content.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.arrow_icon.setImageResource(open ? R.mipmap.bottom_icon : R.mipmap.right_cion);

        // A new listener is set on every bind, so a tap on a recycled row always refers to the
        // item it shows now.
        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The open state is kept per question in openItems; the rebind applies it.
                if (!openItems.remove(modelBean)) {
                    // remove returned false, so the item was closed; adding it opens it, and one
                    // tap always flips the state.
                    openItems.add(modelBean);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class Holder {

        private LinearLayout content_parent;
        private TextView index_text;
        private TextView guide_name;
        private ImageView arrow_icon;
        private TextView guide_content;

        void initView(View view) {
            content_parent = view.findViewById(R.id.content_parent);
            index_text = view.findViewById(R.id.index_text);
            guide_name = view.findViewById(R.id.guide_name);
            arrow_icon = view.findViewById(R.id.arrow_icon);
            guide_content = view.findViewById(R.id.guide_content);
        }
    }
}
