package cn.wildfirechat.model;

/**
 * Stand-in for the IM client SDK: a member of a group, with the alias that the member chose there.
 */
public class GroupMember {
    public String groupId;
    public String memberId;
    public String alias;
}
