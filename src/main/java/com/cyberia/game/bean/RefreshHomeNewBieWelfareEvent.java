package com.cyberia.game.bean;

/**
 * EventBus event: the newbie-welfare activity changed, the home page refreshes its entry.
 */
public class RefreshHomeNewBieWelfareEvent {
}
