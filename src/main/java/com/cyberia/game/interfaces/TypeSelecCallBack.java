/*
 * One-method listener handed the list of TypeSelectionInfo interest types to choose from.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TypeSelectionInfo;

import java.util.List;

/**
 * 兴趣类型列表
 */
public interface TypeSelecCallBack {
    void getCallBack(List<TypeSelectionInfo> typeSelectionInfos);
}
