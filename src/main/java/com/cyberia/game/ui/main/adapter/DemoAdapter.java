/*
 * Feeds an ExpandableListView with FAQ sections: each group row shows a section title with an icon
 * picked from that title, and each child row shows one question. Group rows and child rows come
 * from mGroupList, while child counts come from mChildList, so both lists are indexed by the same
 * group position and must keep the same length and order. addData appends to both and refreshes
 * the list. Rows are recycled by storing a holder object in each view's tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.bean.KefuInfo;

import java.util.List;

public class DemoAdapter extends BaseExpandableListAdapter {

    /**
     * Supplies the group rows and, through its items, the child rows drawn in getChildView.
     */
    List<KefuInfo.FaqBean> mGroupList;
    /**
     * Read only by getChildrenCount and getChild, indexed by group position exactly like
     * mGroupList.
     */
    List<KefuInfo.FaqBean> mChildList;


    /**
     * Keeps references to the given lists rather than copies, so the later addAll calls in addData
     * grow the caller's own list objects.
     */
    public DemoAdapter(Context context, List<KefuInfo.FaqBean> groupList, List<KefuInfo.FaqBean> childList) {
        this.mGroupList = groupList;
        this.mChildList = childList;
        this.mContext = context;
    }

    /**
     * Both lists must grow by matching amounts, e.g. three groups with three child entries;
     * otherwise getChildrenCount indexes past the end of mChildList.
     */
    public void addData(List<KefuInfo.FaqBean> groupList, List<KefuInfo.FaqBean> childList) {
        this.mGroupList.addAll(groupList);
        this.mChildList.addAll(childList);
        notifyDataSetChanged();
    }

    /**
     * Used only to load the group icons; both inflaters take their context from the parent view
     * instead.
     */
    Context mContext;

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException when mChildList holds fewer entries than mGroupList has
        // groups.
        return mChildList.get(groupPosition).getItems().size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads mChildList, whereas the row actually drawn in getChildView comes from mGroupList's
        // items.
        return mChildList.get(groupPosition).getItems().get(childPosition);

    }


    @Override
    public long getGroupId(int groupPosition) {
        // The group position itself serves as the id.
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The first call for a view inflates def_section_head and stores the Holder in the view's
        // tag, so a recycled view skips findViewById.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();//创建新的
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.def_section_head, parent, false);
            holder.initView(convertView);
            convertView.setTag(holder);//保存起来
        } else {
            holder = (Holder) convertView.getTag();///有的直接拿过来用
        }
        KefuInfo.FaqBean bean = mGroupList.get(groupPosition);

        // Switching on a null text throws NullPointerException. A text that matches no case clears
        // the background, so a reused view does not keep the previous group's icon.
        switch (bean.getText()) {
            case "会员问题":
                holder.image_header.setBackground(mContext.getResources().getDrawable(R.mipmap.hywt_icon));
                break;
            case "交易问题":
                holder.image_header.setBackground(mContext.getResources().getDrawable(R.mipmap.jywt_icon));
                break;
            case "平台问题":
                holder.image_header.setBackground(mContext.getResources().getDrawable(R.mipmap.ptwt_icon));
                break;
            case "游戏问题":
                holder.image_header.setBackground(mContext.getResources().getDrawable(R.mipmap.gamewt_icon));
                break;
            case "货币问题":
                holder.image_header.setBackground(mContext.getResources().getDrawable(R.mipmap.hbwt_icon));
                break;
            default:
                holder.image_header.setBackground(null);
                break;
        }
        holder.header.setText(bean.getText());//设置ui
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling pattern as getGroupView, using the item_section_content layout and the
        // Holders class.
        DemoAdapter.Holders holders;
        if (convertView == null) {
            holders = new DemoAdapter.Holders();//创建新的
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_content, parent, false);
            holders.initView(convertView);
            convertView.setTag(holders);//保存起来
        } else {
            holders = (DemoAdapter.Holders) convertView.getTag();
        }
        // The child is read from mGroupList's items, while getChildrenCount
        // sizes the group from mChildList. Both must hold the same items per group.
        KefuInfo.FaqBean.ItemsBean bean = mGroupList.get(groupPosition).getItems().get(childPosition);
        // The question from getQ goes through a StringBuffer before being shown, and append writes
        // a null as the text "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(bean.getQ());
        holders.tv.setText(buffer.toString());
        return convertView;
    }

    /**
     * Stored in the group view's tag; initView runs once, right after inflation, before any field
     * is used.
     */
    class Holder {  //名字为父文件中的ID
        private TextView header;
        private ImageView image_header;

        void initView(View view) {
            header = view.findViewById(R.id.header);
            image_header = view.findViewById(R.id.image_header);
        }
    }

    /**
     * Child-row holder with the single question TextView, created and tagged the same way as
     * Holder.
     */
    class Holders {  //名字为父文件中的ID
        private TextView tv;

        void initView(View view) {
            tv = view.findViewById(R.id.tv);
        }
    }
}
