/*
 * Stores one participant's user id, user name, team name, points, rank and winning amount as
 * unparsed strings, each null until its setter runs.
 */
package com.torrofen.model;

/**
 * One participant of a joined contest, as listed under the contest's participants.
 */
public class ContestParticipant {
    private String userId;
    private String userName;
    private String teamName;
    private String points;
    /**
     * Rank is text, so ordering by it needs parsing first; compared as strings, "10" sorts before
     * "9".
     */
    private String rank;
    private String winningAmount;

    public ContestParticipant() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }
}
