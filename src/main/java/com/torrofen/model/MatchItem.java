/*
 * Holds one match's team names, logos, number, date-time, two flag strings and a list of
 * ProfileInfo players, all stored as given with no parsing. Getters and setters use different
 * names for the same field, so a value set under one name is read back under another.
 */
package com.torrofen.model;

import java.util.ArrayList;

/**
 * One of today's warzones: the match, its teams and logos, and the users placed in it.
 */
public class MatchItem {

    /**
     * Setters pair with getters as follows: setTeamA with getTeamOneName, setTeamB with
     * getTeamTwoName, setTeamALogo with getTeam1Image, and setTeamBLogo with getTeam2Image. For
     * example, setTeamALogo("a.png") makes getTeam1Image() return "a.png".
     */
    private String teamA, teamB, matchNo, matchDateTime, teamALogo, teamBLogo, canShowOtherTeam, satelliteType;
    /**
     * Null until setPlayers runs; getPlayers returns that same list object, so edits made through
     * it change this item.
     */
    private ArrayList<ProfileInfo> players;

    public MatchItem() {
    }

    public String getTeamOneName() {
        return teamA;
    }

    /**
     * Same value as getTeamOneName.
     */
    public String getTeam1Name() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamTwoName() {
        return teamB;
    }

    /**
     * Same value as getTeamTwoName.
     */
    public String getTeam2Name() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    public String getTeam1Image() {
        return teamALogo;
    }

    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }

    public String getTeam2Image() {
        return teamBLogo;
    }

    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }

    public String getCanShowOtherTeam() {
        return canShowOtherTeam;
    }

    /**
     * Stored as text; callers compare the string themselves.
     */
    public void setCanShowOtherTeam(String canShowOtherTeam) {
        this.canShowOtherTeam = canShowOtherTeam;
    }

    /**
     * The "SatelliteType" value; "1" means the war is live.
     */
    public String getLiveStatus() {
        return satelliteType;
    }

    /**
     * Same value as getLiveStatus.
     */
    public String getSatelliteType() {
        return satelliteType;
    }

    public void setSatelliteType(String satelliteType) {
        this.satelliteType = satelliteType;
    }

    public ArrayList<ProfileInfo> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<ProfileInfo> players) {
        this.players = players;
    }
}
