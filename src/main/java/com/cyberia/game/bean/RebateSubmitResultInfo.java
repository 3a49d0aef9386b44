package com.cyberia.game.bean;

/**
 * Result of submitting or changing a rebate application: the id of the application.
 */
public class RebateSubmitResultInfo {

    private String rebate;

    public String getRebate() {
        return rebate;
    }
}
