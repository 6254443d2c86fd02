package com.torrofen.model;

import com.torrofen.MasterLeague.model.FixtureInfo;

import java.util.List;

/**
 * A range of matches (from, to) of one stack, with the players a team holds in it.
 */
public class MatchRange {

    private String from, to, stackId;
    private List<FixtureInfo> players;

    public MatchRange() {
    }

    public String getFromMatch() {
        return from;
    }

    public String getToMatch() {
        return to;
    }

    public String getStackId() {
        return stackId;
    }

    public List<FixtureInfo> getPlayers() {
        return players;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setStackId(String stackId) {
        this.stackId = stackId;
    }

    public void setPlayers(List<FixtureInfo> players) {
        this.players = players;
    }
}
