/*
 * Carries login details in public mutable fields and turns chosen subsets of them into org.json
 * JSONObject payloads. getJsonData sends username and password under their own names, and
 * outInfoToJson sends username and xh_username. buildJson, the JsonParseInterface method, sends
 * credentials, device values and agent under single-letter keys. Each builder makes a fresh object
 * on every call, so a later change to a field shows up only in a new call.
 */
package com.cyberia.game.bean;

import com.cyberia.game.ui.manager.contract.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录参数
 */
public class UserInfo implements JsonParseInterface {

    /**
     * the user`s name
     */
    public String username;
    /**
     * the user`s password
     */
    public String password;

    public String newpassword;

    /**
     * Defaults to 0. None of the JSON builders include it; only its accessors and toString read
     * it.
     */
    public int isrpwd = 0;

    /**
     * Defaults to 2, and is the only non-string value that buildJson writes, under key c.
     */
    public int device = 2;

    public String imeil;

    public String deviceinfo;

    public String agent;

    public String xh_username;


    /*
     * obtain original data.
     * */
    public JSONObject getJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes the key when the value is null, so a null username or password
            // yields an object that lacks that key instead of holding null.
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject deviceInfoToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads no field of the instance, so every call returns the same single key a mapped
            // to an empty string.
            jsonObject.put("a", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject outInfoToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            // A null xh_username leaves only username in the result, by the same null-dropping
            // rule.
            jsonObject.put("xh_username", xh_username);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", username);
            jsonObject.put("b", password);
            jsonObject.put("c", device);
            // Key d always gets the fixed string 273 and key g an empty string, whatever the
            // instance holds. Keys e, f and h are left out when imeil, agent or deviceinfo is
            // null.
            jsonObject.put("d", "273");
            jsonObject.put("e", imeil);
            jsonObject.put("f", agent);
            jsonObject.put("g", "");
            jsonObject.put("h", deviceinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject object) {

    }

    @Override
    public String getShotName() {
        return null;
    }

    public String getXh_username() {
        return xh_username;
    }

    public void setXh_username(String xh_username) {
        this.xh_username = xh_username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public int getIsrpwd() {
        return isrpwd;
    }

    public void setIsrpwd(int isrpwd) {
        this.isrpwd = isrpwd;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getImeil() {
        return imeil;
    }

    public void setImeil(String imeil) {
        this.imeil = imeil;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    @Override
    public String toString() {
        // Includes newpassword and isrpwd, which buildJson omits; xh_username is the one field
        // left out of this text.
        return "UserInfo [username=" + username + ", password=" + password
                + ", newpassword=" + newpassword + ", isrpwd=" + isrpwd
                + ", device=" + device + ", imeil=" + imeil + ", deviceinfo="
                + deviceinfo + ", agent=" + agent + "]";
    }


}
