package com.torrofen.model;

/**
 * One player of a team's squad for a match, as listed to pick from. The name carries the team in
 * the form "name( team )". The tag shown beside it is the player's TotalPoints, which the reply
 * leaves empty until the user has paid to see players' points.
 */
public class PlayerModel {

    private String id;
    private String name;
    private String totalPoints = "";

    public PlayerModel() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String playerId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String playerName() {
        return name;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalPoints() {
        return totalPoints;
    }
}
