package com.torrofen.model;

/**
 * One row of the user's war history: the other team's name, the missile, the success flag ("1")
 * and the fire time.
 */
public class AddressInfo {

    private String teamName, missileName, successful, fireTime;

    public AddressInfo() {
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMissileName() {
        return missileName;
    }

    public void setMissileName(String missileName) {
        this.missileName = missileName;
    }

    public String getSuccessful() {
        return successful;
    }

    public void setSuccessful(String successful) {
        this.successful = successful;
    }

    public String getFireTime() {
        return fireTime;
    }

    public void setFireTime(String fireTime) {
        this.fireTime = fireTime;
    }
}
