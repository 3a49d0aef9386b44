package com.cyberia.game.bean;

/**
 * Data of v3/base/common/getHomePageNewMaterial. No field is read by the client.
 */
public class HomePageNewMaterialInfo {
}
