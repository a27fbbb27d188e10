package com.dorrivik.jtk.instance;

/**
 * The signed-in user's name and avatar, as the mine pages last loaded them.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();
    private String icon;
    private String name;

    public static UserInfo instance() {
        return INSTANCE;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
