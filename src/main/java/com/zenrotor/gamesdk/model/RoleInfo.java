/*
 * Mutable role record that the game fills and passes to uploadRole or places inside
 * CustomPayParam. role_vip, ddm and onlineTime have setters but no getters here. They can only be
 * read by reflection-based code, such as a Gson serialiser, which reads private fields directly.
 */
package com.zenrotor.gamesdk.model;

/**
 * 游戏角色信息
 */
public class RoleInfo {
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private int role_level;
    private int role_vip;
    /**
     * event is a plain int with no named values defined here; it is 0 when never set.
     */
    private int event;
    private String ddm;
    /**
     * onlineTime is a long that defaults to 0; this class does not fix its unit.
     */
    private long onlineTime;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public void setRole_vip(int role_vip) {
        this.role_vip = role_vip;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setDdm(String ddm) {
        this.ddm = ddm;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }
}
