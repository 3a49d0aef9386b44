package com.cyberia.game.bean;

/**
 * Data of v3/base/game/getGameClassifyList. No field is read by the client.
 */
public class GameClassifyInfo {
}
