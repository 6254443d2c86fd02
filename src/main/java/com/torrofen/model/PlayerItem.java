package com.torrofen.model;

/**
 * A squad player of a match. Text fields start empty, so rows built with only some setters (the
 * blank row PickPlayerFragment adds) still bind. getPlayerDetail and getTeamName both read the
 * team id; getSelectedIcon reads the check icon.
 */
public class PlayerItem {

    private String playerId = "";
    private String playerName = "";
    private String playing = "";
    private String totalPoints = "";
    private String skill = "";
    private String teamId = "";
    private int checkIcon;

    public PlayerItem() {
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayingStatus() {
        return playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public String getTotalScore() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getPlayerType() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getTeamName() {
        return teamId;
    }

    public String getPlayerDetail() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getCheckIcon() {
        return checkIcon;
    }

    public int getSelectedIcon() {
        return checkIcon;
    }

    public void setCheckIcon(int checkIcon) {
        this.checkIcon = checkIcon;
    }

    // value is not kept
    public void setPlayerRole(String playerRole) {
    }

    // value is not kept
    public void setPlayerImage(String playerImage) {
    }
}
