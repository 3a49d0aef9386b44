package com.cyberia.game.bean;

import java.util.List;

/**
 * One game server (区服) with the user's roles on it (v3/base/search/seacherRoleInfo returns a
 * list).
 */
public class SelectQufuBean {

    private String zonename;
    private List<RoinfoBean> roinfo;

    public String getZonename() {
        return zonename;
    }

    public List<RoinfoBean> getRoinfo() {
        return roinfo;
    }

    public static class RoinfoBean {

        private String rolename;

        public String getRolename() {
            return rolename;
        }
    }
}
