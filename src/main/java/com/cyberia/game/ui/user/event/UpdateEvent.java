package com.cyberia.game.ui.user.event;

/**
 * EventBus event posted after a login or registration so open screens reload with the new user.
 */
public class UpdateEvent {
}
