/*
 * Announcement title and body, filled by Gson from the logout reply or from User.notice.
 */
package com.zenrotor.sdkmaster.model;

/**
 * 公告信息（服务端下发）
 */
public class Notice {
    public String title;
    public String content;
}
