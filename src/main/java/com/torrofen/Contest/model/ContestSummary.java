package com.torrofen.Contest.model;

import java.util.ArrayList;

/**
 * A contest header with its rounds. Fields are package-private and stay null until set.
 */
public class ContestSummary {
    String name;
    String description;
    String code;
    String date;
    String location;
    ArrayList<ContestTeam> rounds;

    public ArrayList<ContestTeam> getRounds() {
        return rounds;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Keeps the caller's list as-is. getRounds returns that same instance.
     */
    public void setRounds(ArrayList<ContestTeam> rounds) {
        this.rounds = rounds;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setLocation(String location) {
        this.location = location;
    }
}
