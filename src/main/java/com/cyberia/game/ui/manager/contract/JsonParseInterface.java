package com.cyberia.game.ui.manager.contract;

import org.json.JSONObject;

/**
 * A model that can write itself to JSON and read itself back from JSON.
 */
public interface JsonParseInterface {
    JSONObject buildJson();

    void parseJson(JSONObject jsonObject);

    String getShotName();
}
