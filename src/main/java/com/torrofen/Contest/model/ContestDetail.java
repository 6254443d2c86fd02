package com.torrofen.Contest.model;

import com.torrofen.model.ContestParticipant;

import java.util.ArrayList;

public class ContestDetail {
    public String name;
    public String description;
    /**
     * notes starts as an empty string. The other text fields stay null until their setters run.
     */
    public String notes="";
    public String location;
    public String code;
    public String secretCode;
    public boolean featured;
    public boolean active;
    public String date;
    public ArrayList<ContestParticipant> players;

    public ArrayList<ContestParticipant> getPlayers() {
        return players;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isActive() {
        return active;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getNotes() {
        return notes;
    }

    public String getLocation() {
        return location;
    }

    public String getCode() {
        return code;
    }

    public String getSecretCode() {
        return secretCode;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getPlayers.
     */
    public void setPlayers(ArrayList<ContestParticipant> players) {
        this.players = players;
    }

    /**
     * Takes text, not a boolean. Only "true", in any letter case, sets the flag. Null or any other
     * text clears it.
     */
    public void setFeatured(String isFeatured) {
        this.featured = Boolean.parseBoolean(isFeatured);
    }

    /**
     * Parses the same way as setFeatured, so "yes" or "1" leave the contest inactive.
     */
    public void setActive(String isActive) {
        this.active = Boolean.parseBoolean(isActive);
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

}
