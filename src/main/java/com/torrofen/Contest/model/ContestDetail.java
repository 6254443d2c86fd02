/*
 * Carries one contest's listing as text (entry fee, pool size, notes, name, winning prize, secret
 * code and id) along with featured and active flags and its list of ContestParticipant players.
 * Every field is public and also has a getter and setter, and the two flag setters take text and
 * parse it into the boolean.
 */
package com.torrofen.Contest.model;

import com.torrofen.model.ContestParticipant;

import java.util.ArrayList;

public class ContestDetail {
    public String entryFee;
    public String poolSize;
    /**
     * notes is the only reference field given a starting value; the other reference fields stay
     * null until set.
     */
    public String notes="";
    public String contestName;
    public String winningPrize;
    public String secretCode;
    public boolean featured;
    public boolean active;
    public String contestId;
    /**
     * setPlayers stores the caller's list itself, so later changes to that list show through
     * getPlayers.
     */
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

    public String getContestId() {
        return contestId;
    }

    public String getEntryFee() {
        return entryFee;
    }

    public String getPoolSize() {
        return poolSize;
    }

    public String getNotes() {
        return notes;
    }

    public String getContestName() {
        return contestName;
    }

    public String getWinningPrize() {
        return winningPrize;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public void setPlayers(ArrayList<ContestParticipant> players) {
        this.players = players;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" or "yes" all
     * leave the flag false, and setActive below works the same way.
     */
    public void setFeatured(String isFeatured) {
        this.featured = Boolean.parseBoolean(isFeatured);
    }

    public void setActive(String isActive) {
        this.active = Boolean.parseBoolean(isActive);
    }
    public void setContestId(String contestId) {
        this.contestId = contestId;
    }
    public void setEntryFee(String entryFee) {
        this.entryFee = entryFee;
    }
    public void setPoolSize(String poolSize) {
        this.poolSize = poolSize;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public void setContestName(String contestName) {
        this.contestName = contestName;
    }
    public void setWinningPrize(String winningPrize) {
        this.winningPrize = winningPrize;
    }
    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

}
