package cn.wildfirechat.model;

/**
 * Stand-in for the IM client SDK: a group, its owner and its notice.
 */
public class GroupInfo {
    public String target;
    public String name;
    public String owner;
    public String notice;
}
