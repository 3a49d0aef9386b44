package com.cyberia.game.bean;

/**
 * Data of v3/typeGeneral. The home pages receive it without reading a field.
 */
public class TypeGeneralnfo {
}
