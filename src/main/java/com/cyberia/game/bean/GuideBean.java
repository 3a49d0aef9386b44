package com.cyberia.game.bean;

/**
 * EventBus event posted when the newbie task asks for the guide; MainActivity then opens it.
 */
public class GuideBean {
}
