/*
 * Puts game rows into a BaseBinderAdapter, replacing its contents when isRefresh is true and
 * appending them otherwise.
 */
@file:JvmName("GamePageGameListBinderKt")

package com.cyberia.game.ui.fragment.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.cyberia.game.bean.GameInfo

/**
 * Description: 刷新游戏数据列表数据
 *
 * @param isRefresh 是否刷新，否则加载更多
 * @receiver BaseBinderAdapter
 */
fun BaseBinderAdapter.refreshGameListData(
    list: List<GameInfo.GameListBean>,
    isRefresh: Boolean = true
) {

    // A new MutableList<Any> matches the adapter's item type, and the adapter never holds the
    // caller's list.
    val newList = mutableListOf<Any>()
    newList.addAll(list)
    if (isRefresh) {
        setNewInstance(newList)
    } else {
        addData(newList)
    }
}
