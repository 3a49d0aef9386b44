package com.cyberia.game.ui.manager.contract;

/**
 * Listener that ChargeActivity hands to its ChargeView; ChargeView keeps no callback on it.
 */
public interface OnChargerListener {
}
