/*
 * Single no-argument hook that asks its implementer to request a height.
 */
package com.cyberia.game.interfaces;

public interface HeightProvider {
    void requestHeight();
}
