/*
 * Pairs an entry fee, kept as text, with the list of ContestDetail items under that fee; both
 * start null until their setters run.
 */
package com.torrofen.model;

import com.torrofen.Contest.model.ContestDetail;

import java.util.ArrayList;

/**
 * The open contests of one entry fee.
 */
public class AvailableContestModel {
    private String entryFee;
    private ArrayList<ContestDetail> contests;

    public AvailableContestModel() {
    }

    public String getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(String entryFee) {
        this.entryFee = entryFee;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show here.
     */
    public ArrayList<ContestDetail> getContests() {
        return contests;
    }

    public void setContests(ArrayList<ContestDetail> contests) {
        this.contests = contests;
    }
}
