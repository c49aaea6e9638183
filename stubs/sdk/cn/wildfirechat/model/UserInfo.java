package cn.wildfirechat.model;

/**
 * Stand-in for the IM client SDK: a user as others see them.
 */
public class UserInfo {
    public String uid;
    public String displayName;
    public String portrait;
}
