package com.cyberia.game.bean;

/**
 * Data of v3/user/message/operateMessage. The client only checks the envelope status.
 */
public class MessageSuccessInfo {
}
