/*
 * Mutable holder with ImpactPlayerEntry's cost, player, team and match number fields but without
 * its from and requested fields; each starts null until its setter runs.
 */
package com.torrofen.ImpactPlayer.model;

/**
 * An impact player row: player, team, cost and match number.
 */
public class ImpactPlayerSummary {

    /**
     * Kept as text; nothing here parses it.
     */
    private String cost;
    private String player;
    private String team;
    private String matchNo;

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

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
}
