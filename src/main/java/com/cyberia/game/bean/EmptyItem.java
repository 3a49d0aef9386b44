package com.cyberia.game.bean;

/**
 * @Function 空页面item
 * @Description: 空view
 */
public class EmptyItem {
}
