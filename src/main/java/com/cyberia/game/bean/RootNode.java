package com.cyberia.game.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A section header of a node list (RootNodeProvider): a title with an icon resource; it expands
 * to its child nodes.
 */
public class RootNode extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final String title;
    private final int img;

    public RootNode(List<BaseNode> childNode, String title, int img) {
        this.childNode = childNode;
        this.title = title;
        this.img = img;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
