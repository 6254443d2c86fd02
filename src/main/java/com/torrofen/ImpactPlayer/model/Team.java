package com.torrofen.ImpactPlayer.model;

import java.util.List;

/**
 * Holds a stack id and a list of selectable players. setLogo and setCaptain accept values but keep
 * nothing, so only the id and the players can be read back.
 */
public class Team {

    String stackId;


    List<SelectablePlayer> players;

    public List<SelectablePlayer> getPlayers() {
        return players;
    }

    public String getStackId() {
        return stackId;
    }

    public void setPlayers(List<SelectablePlayer> players) {
        this.players = players;
    }

    public void setLogo(String logo) {
    }

    public void setStackId(String stackId) {
        this.stackId = stackId;
    }

    public void setCaptain(String captain) {
    }
}
