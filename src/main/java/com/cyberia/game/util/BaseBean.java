/*
 * Gives every subclass Serializable with a fixed serialVersionUID of 1.
 */
package com.cyberia.game.util;

import java.io.Serializable;

/**
 * 可序列化数据对象的基类
 */
public abstract class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
