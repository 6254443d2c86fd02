package com.torrofen.model;

import java.util.List;

/**
 * A match with its points and its per-player points, or one of those per-player entries.
 * getMatchPoints reads the match's points; getTitle reads a player's name and getDetails its
 * points.
 */
public class MatchAlert {

    private String matchNo, points, playerId, name, playerPoints;
    private List<MatchAlert> alerts;

    public MatchAlert() {
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getMatchPoints() {
        return points;
    }

    public List<MatchAlert> getAlerts() {
        return alerts;
    }

    public String getTitle() {
        return name;
    }

    public String getDetails() {
        return playerPoints;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setAlerts(List<MatchAlert> alerts) {
        this.alerts = alerts;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerPoints(String playerPoints) {
        this.playerPoints = playerPoints;
    }
}
