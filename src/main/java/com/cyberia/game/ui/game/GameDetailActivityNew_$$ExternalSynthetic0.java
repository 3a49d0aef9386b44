/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.cyberia.game.ui.game;

public class GameDetailActivityNew_$$ExternalSynthetic0 {}
