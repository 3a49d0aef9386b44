/*
 * Gives typed static access to single preference values through PreferUtils, with one fixed key
 * for each getter and setter pair. Booleans default to false and strings to "" when nothing is
 * stored. Some keys differ from their method names: uid lives under "ulinkuid" and oaid under
 * "aoyouOaid".
 */
package com.cyberia.game.util;

public class SessionUtils {
    public static void putDownLoadState(boolean state) {
        PreferUtils.put("guest_downloadable", state);
    }

    public static boolean getDownLoadState() {
        // Stays false until putDownLoadState(true) is stored, so a fresh install reads as not
        // downloadable.
        return PreferUtils.getBoolean("guest_downloadable", false);
    }

    public static void putAdvTag(boolean tag) {
        PreferUtils.put("AdvTag", tag);
    }

    public static boolean getAdvTag() {
        return PreferUtils.getBoolean("AdvTag", false);
    }

    public static void putKv(String tag) {
        PreferUtils.put("kv", tag);
    }

    /**
     * "kv" is shared only with putKv; an unset value reads as "".
     */
    public static String getKv() {
        return PreferUtils.getString("kv", "");
    }

    public static void putAdvString(String tag) {
        PreferUtils.put("openPageAdvInfo", tag);
    }

    /**
     * Returns whatever string putAdvString last stored under "openPageAdvInfo", unparsed.
     */
    public static String getAdvString() {
        return PreferUtils.getString("openPageAdvInfo", "");
    }

    public static void putmedia_type(String media_type) {
        PreferUtils.put("media_type", media_type);
    }

    public static String getmedia_type() {
        return PreferUtils.getString("media_type", "");
    }

    public static void putgh_ivid(String gh_ivid) {
        PreferUtils.put("gh_ivid", gh_ivid);
    }

    public static String getgh_ivid() {
        return PreferUtils.getString("gh_ivid", "");
    }

    public static void putUid(String uid) {
        PreferUtils.put("ulinkuid", uid);
    }

    public static String getUid() {
        return PreferUtils.getString("ulinkuid", "");
    }

    public static void putOaid(String oaid) {
        PreferUtils.put("aoyouOaid", oaid);
    }

    public static String getOaid() {
        return PreferUtils.getString("aoyouOaid", "");
    }

    public static void putPackageTagString(String tag) {
        PreferUtils.put("packageTag", tag);
    }

    /**
     * Returns "" until putPackageTagString has stored a tag.
     */
    public static String getPackageTagString() {
        return PreferUtils.getString("packageTag", "");
    }
}
