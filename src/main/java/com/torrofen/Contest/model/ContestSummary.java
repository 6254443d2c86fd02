/*
 * Pairs a match's text details with its ContestTeam rounds, so each played contest's amounts and
 * entries can be reached from the match.
 */
package com.torrofen.Contest.model;

import java.util.ArrayList;

/**
 * A played match: its number, teams and team logos, with its contests (rounds). Fields are package-private and stay null until set.
 */
public class ContestSummary {
    /**
     * All values are kept as text, including the match number, so nothing is parsed here.
     */
    String matchNo;
    String teamA;
    String teamB;
    String teamALogo;
    String teamBLogo;
    /**
     * setRounds stores the caller's list by reference, so adding to it later also changes what
     * getRounds returns.
     */
    ArrayList<ContestTeam> rounds;

    public ArrayList<ContestTeam> getRounds() {
        return rounds;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    public void setRounds(ArrayList<ContestTeam> rounds) {
        this.rounds = rounds;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }
    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }
    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }
    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }
}
