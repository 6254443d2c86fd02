package com.torrofen.model;

/**
 * One attack on the signed-in user during a live match.
 */
public class LiveWarEntry {

    private String profilePic, teamName, isSuccessful, missileName, fireTime;

    public LiveWarEntry() {
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * The attacker's team name.
     */
    public String getAttackerName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * The success flag ("1" when the attack hit).
     */
    public String getAttackStatus() {
        return isSuccessful;
    }

    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * The missile name, shown as "with <name>".
     */
    public String getMissileName() {
        return missileName;
    }

    public void setMissileName(String missileName) {
        this.missileName = missileName;
    }

    /**
     * The fire time.
     */
    public String getAttackTime() {
        return fireTime;
    }

    public void setFireTime(String fireTime) {
        this.fireTime = fireTime;
    }
}
