/*
 * One-method listener handed a single string, either a file path or answer text.
 */
package com.cyberia.game.interfaces;

/**
 * 返回一个字符串结果（文件路径或接口返回值）
 */
public interface FileCallBack {
    void getCallBack(String filePath);
}
