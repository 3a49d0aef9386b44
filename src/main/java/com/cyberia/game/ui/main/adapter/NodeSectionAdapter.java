package com.cyberia.game.ui.main.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cyberia.game.bean.RootNode;

import java.util.List;

/**
 * Node list of expandable sections: each RootNode is a header row (RootNodeProvider, view type 0)
 * that expands to its children on tap.
 */
public class NodeSectionAdapter extends BaseNodeAdapter {

    public NodeSectionAdapter() {
        super();
        addNodeProvider(new RootNodeProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        }
        return -1;
    }
}
