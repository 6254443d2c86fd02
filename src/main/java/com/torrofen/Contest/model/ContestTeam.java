package com.torrofen.Contest.model;

import java.util.ArrayList;

/**
 * One played contest's winning amount, joining fee, normal-points flag and played entries. Text fields and entries start null, and
 * active starts false.
 */
public class ContestTeam {
    String winningAmount;
    String joiningFee;
    boolean active;

    public ArrayList<PlayedParticipant> getEntries() {
        return entries;
    }

    ArrayList<PlayedParticipant> entries;

    public boolean isActive() {
        return active;
    }

    public String getJoiningFee() {
        return joiningFee;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setEntries(ArrayList<PlayedParticipant> entries) {
        this.entries = entries;
    }

    /**
     * Any text other than "true" (ignoring case), including null, leaves the team inactive.
     */
    public void setActive(String isActive) {
        this.active = Boolean.parseBoolean(isActive);
    }

    public void setJoiningFee(String joiningFee) {
        this.joiningFee = joiningFee;
    }
    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }


    // The parsed value is not stored.
    public void setPrivate(String isPrivate) {
        Boolean.parseBoolean(isPrivate);
    }

    public void setContestId(String contestId) {
    }

    public void setContestName(String contestName) {
    }
}
