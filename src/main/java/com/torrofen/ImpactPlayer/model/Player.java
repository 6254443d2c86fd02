package com.torrofen.ImpactPlayer.model;

/**
 * The acquired-in value is kept as text; PlayerListAdapter parses it as a double, so it must hold
 * numeric text.
 */
public class Player {
    private String name;
    private String team;

    private String acquiredIn;

    public String getAcquiredIn() {
        return acquiredIn;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public void setAcquiredIn(String acquiredIn) {
        this.acquiredIn = acquiredIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setAvatar(String avatar) {
    }

    public void setReleaseAfter(String releaseAfter) {
    }

}
