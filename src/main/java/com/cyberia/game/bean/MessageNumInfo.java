package com.cyberia.game.bean;

/**
 * Data of v3/user/message/getUnReadNum. No field is read by the client.
 */
public class MessageNumInfo {
}
