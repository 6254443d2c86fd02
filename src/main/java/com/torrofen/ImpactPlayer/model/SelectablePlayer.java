package com.torrofen.ImpactPlayer.model;

/**
 * Score is text that RetainPlayerAdapter parses with Integer.parseInt, so it must be whole-number
 * text. The selected flag starts false and is toggled by taps.
 */
public class SelectablePlayer {

    String name,score,role,team;

    boolean selected = false;

    public String getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getRole() {
        return role;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setAvatar(String avatar) {
    }

}
