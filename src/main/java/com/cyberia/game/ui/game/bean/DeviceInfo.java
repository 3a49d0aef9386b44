/*
 * Holds one device record as plain fields with getters and setters, plus two nested types: Shot
 * pairs an image with an error code, and GameInfo describes the game attached to the device.
 * toString prints every field and nests the two inner objects' own toString output, so a whole
 * record can be logged in one call. No field has a default, so every getter except
 * GameInfo.getYs_id returns exactly what was stored, null included.
 */
package com.cyberia.game.ui.game.bean;

public class DeviceInfo {

    private String expiration_time;
    private String id;
    private String equipment_name;
    private String status;
    private String record_id;
    /**
     * Shot and GameInfo are inner, not static, classes, so creating one in code needs an enclosing
     * DeviceInfo instance.
     */
    private Shot screenshot;
    private GameInfo game_info;

    public GameInfo getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfo game_info) {
        this.game_info = game_info;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public Shot getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(Shot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, or as "null" when unset.
        return "DeviceInfo{" +
                "expiration_time='" + expiration_time + '\'' +
                ", id='" + id + '\'' +
                ", equipment_name='" + equipment_name + '\'' +
                ", status='" + status + '\'' +
                ", record_id='" + record_id + '\'' +
                ", screenshot=" + screenshot +
                ", game_info=" + game_info +
                '}';
    }

    /**
     * Its fields are public, so they can be read and written directly as well as through the
     * accessors.
     */
    public class Shot{
        public String image;
        public String error_code;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getError_code() {
            return error_code;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        @Override
        public String toString() {
            return "Shot{" +
                    "image='" + image + '\'' +
                    ", error_code='" + error_code + '\'' +
                    '}';
        }
    }

    /**
     * Only ys_id has accessors; the other public fields are read and written directly.
     */
    public class GameInfo{
        public String id;
        public String logo;
        public String maiyou_gameid;
        public String name;
        public String ys_id;


        public String getYs_id() {
            // Never returns null: an unset ys_id reads as the empty string, while the field itself
            // stays null.
            return ys_id == null?"":ys_id;
        }

        public void setYs_id(String ys_id) {
            this.ys_id = ys_id;
        }

        @Override
        public String toString() {
            return "GameInfo{" +
                    "id='" + id + '\'' +
                    ", logo='" + logo + '\'' +
                    ", maiyou_gameid='" + maiyou_gameid + '\'' +
                    ", name='" + name + '\'' +
                    ", ys_id='" + ys_id + '\'' +
                    '}';
        }
    }
}
