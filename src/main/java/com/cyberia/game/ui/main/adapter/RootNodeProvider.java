package com.cyberia.game.ui.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.RootNode;

/**
 * Supplies the section header rows of a node-based adapter from BaseRecyclerViewAdapterHelper:
 * view type 0, the def_section_head layout, an image and title from a RootNode, and a tap that
 * expands or collapses the node's children.
 */
public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.def_section_head;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast needs every node with view type 0 to be a RootNode, or it throws
        // ClassCastException.
        RootNode rootNode = (RootNode) data;
        helper.setImageResource(R.id.image_header,rootNode.getImg());
        helper.setText(R.id.header, rootNode.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
         // The adapter toggles the children at this position; the provider keeps no state of its
         // own.
         getAdapter().expandOrCollapse(position);
    }
}
