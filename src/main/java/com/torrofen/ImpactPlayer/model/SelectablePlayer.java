package com.torrofen.ImpactPlayer.model;

/**
 * The acquired cost is text that RetainPlayerAdapter parses with Integer.parseInt, so it must be
 * whole-number text. The selected flag starts false and is toggled by taps.
 */
public class SelectablePlayer {

    String name,acquiredCost,playerTeam,playerId;

    boolean selected = false;

    public String getAcquiredCost() {
        return acquiredCost;
    }

    public String getName() {
        return name;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerTeam() {
        return playerTeam;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAcquiredCost(String acquiredCost) {
        this.acquiredCost = acquiredCost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerTeam(String playerTeam) {
        this.playerTeam = playerTeam;
    }

    public void setAvatar(String avatar) {
    }

}
