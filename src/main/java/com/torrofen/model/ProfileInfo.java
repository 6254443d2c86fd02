/*
 * Holds one warzone user's row as plain text with no checking or conversion; callers fill it
 * through the setters and read id, team name, rank and picture path back through the getters.
 */
package com.torrofen.model;

/**
 * One user in a warzone: user id, team name, rank and profile picture path.
 */
public class ProfileInfo {

    /**
     * All six fields start as null until their setter runs, so a row filled only in part returns
     * null from the getters of the unset fields.
     */
    private String userId, teamName, rank, profilePic, points, warPoints;

    public ProfileInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setWarPoints(String warPoints) {
        this.warPoints = warPoints;
    }
}
