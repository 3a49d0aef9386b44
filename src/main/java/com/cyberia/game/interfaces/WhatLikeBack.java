/*
 * One-method listener handed the WhatLikeBean of games the user may like.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.WhatLikeBean;

/**
 * 猜你喜欢的游戏
 */
public interface WhatLikeBack {
    void getCallBack(WhatLikeBean whatLikeBean);
}
