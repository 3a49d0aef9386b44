package com.cyberia.game.bean;

/**
 * Reply of the resource service's handle/subpackage; the request returns its data part (DataDTO).
 */
public class SubpackageBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * No field is read by the client.
     */
    public static class DataDTO {
    }
}
