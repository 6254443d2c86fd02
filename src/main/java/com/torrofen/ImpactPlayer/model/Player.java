package com.torrofen.ImpactPlayer.model;

/**
 * Points are kept as text; PlayerListAdapter parses them as a double, so they must hold numeric
 * text.
 */
public class Player {
    private String name;
    private String position;

    private String points;

    public String getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAvatar(String avatar) {
    }

    public void setTeam(String team) {
    }

}
