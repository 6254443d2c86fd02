/*
 * Mutable holder of six text fields. Each field starts null and is filled by its own setter with
 * no checks; cost and match number stay strings, so callers parse them if they need numbers.
 */
package com.torrofen.ImpactPlayer.model;

/**
 * An impact player row with the user it came from and whether it was requested.
 */
public class ImpactPlayerEntry {

    private String from;
    private String cost;
    private String player;
    private String team;
    private String requested;
    private String matchNo;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Stores the requested flag as text, exactly as received.
     */
    public void setRequested(String requested) {
        this.requested = requested;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
}
