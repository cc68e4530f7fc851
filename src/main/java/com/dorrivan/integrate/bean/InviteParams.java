/*
 * DYBSDK.invite puts the link and the image address into one text. A null in either one shows up
 * as the word null, as Java string joining does.
 */
package com.dorrivan.integrate.bean;

/** What DYBSDK.invite sends: the invite link, its image address, and the channel it is meant for. */
public class InviteParams {
    private int inviteChannel;
    private String inviteImageUrl;
    private String inviteUrl;

    public void setInviteChannel(int inviteChannel) { this.inviteChannel = inviteChannel; }
    public String getInviteImageUrl() { return inviteImageUrl; }
    public void setInviteImageUrl(String inviteImageUrl) { this.inviteImageUrl = inviteImageUrl; }
    public String getInviteUrl() { return inviteUrl; }
    public void setInviteUrl(String inviteUrl) { this.inviteUrl = inviteUrl; }
}
