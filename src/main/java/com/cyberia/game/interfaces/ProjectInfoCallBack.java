/*
 * One-method listener handed the ProjectInfo that lists a topic's games.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ProjectInfo;

/**
 * 专题游戏
 */
public interface ProjectInfoCallBack {
    void getCallBack(ProjectInfo projectInfo);
}
