package com.torrofen.Contest.model;

/**
 * One participant of a played contest. The id is the participant's user id and the name is the
 * team name.
 */
public class PlayedParticipant {
    private String userId;
    private String teamName;
    private String points;

    public PlayedParticipant() {
    }

    public String getId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
