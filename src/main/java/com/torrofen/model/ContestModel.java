/*
 * A plain data holder for one match: every value is kept as a String exactly as set, except the
 * two sides' player lists, which are ArrayLists of PlayerItem. No method parses, trims, defaults
 * or checks anything. Each field therefore reads back null until its setter runs, and a caller
 * that compares with equals or turns a value into a number must handle null and bad text itself.
 * Accessors come in alias groups: the match date-time has three getters and three setters, each
 * team's name and logo two or three getters, and points and the available shield two getters each.
 * Whichever alias writes a field last decides its value.
 */
package com.torrofen.model;

import java.util.ArrayList;

/**
 * One match row: the contest tab's upcoming matches and the regular league's upcoming, live and past
 * matches. Where callers use two names for one value, both names read and write the same field.
 */
public class ContestModel {

    /**
     * The match id and the match number are separate fields, and setting one leaves the other
     * unchanged; a lookup by number needs matchNo, not matchId.
     */
    private String matchId;
    private String matchNo;
    /**
     * One field sits behind getMatchDatetime, getMatchDate and getDate and behind
     * setMatchDatetime, setMatchDateTime and setMatchDate; no alias splits the date from the time.
     */
    private String matchDatetime;
    /**
     * A side's id and its name are separate fields: setTeamA and setTeamB write the names
     * (teamAName, teamBName), not these ids.
     */
    private String teamAId;
    private String teamBId;
    private String teamAName;
    private String teamBName;
    private String teamALogo;
    private String teamBLogo;
    private String teamCreated;
    /**
     * The three player slots are parallel by number across the name, id, logo, points and
     * points-for-war fields, and nothing keeps them in step; replacing player 2's id leaves
     * player2, player2Logo and both player 2 point fields as they were.
     */
    private String player1;
    private String player2;
    private String player3;
    private String player1Id;
    private String player2Id;
    private String player3Id;
    private String player1Logo;
    private String player2Logo;
    private String player3Logo;
    /**
     * Point values stay text, and turning them into numbers is left to the caller:
     * Integer.parseInt("12") gives 12, but null or "" throws NumberFormatException.
     */
    private String player1Points;
    private String player2Points;
    private String player3Points;
    /**
     * Each ForWar field is kept apart from its plain counterpart; setting player1PointsForWar does
     * not touch player1Points.
     */
    private String player1PointsForWar;
    private String player2PointsForWar;
    private String player3PointsForWar;
    private String manOfTheMatch;
    private String manOfTheMatchPoints;
    private String manOfTheMatchPointsForWar;
    private String tossWinnerWillSelect;
    private String tossPoints;
    private String tossPointsForWar;
    /**
     * predictedScore, predictedPoint and predictedPointForWar are three independent values, and
     * none is derived from another here.
     */
    private String predictedScore;
    private String predictedPoint;
    private String predictedPointForWar;
    private String matchWinner;
    private String matchWinnerPoints;
    private String matchWinnerPointsForWar;
    /**
     * Read by both getPoints and getMyTeamPoints.
     */
    private String points;
    /**
     * Not computed from the per-player, toss, man-of-the-match or match-winner point fields; the
     * class never sums anything, so this holds only what setTotalPointsForWar stored.
     */
    private String totalPointsForWar;
    /**
     * Read by both getAvailableShield and getShieldValue.
     */
    private String availableShield;
    private String stackPassPurchase;
    private String showPass;
    private String satelliteType;
    /**
     * The actual fields sit beside manOfTheMatch, predictedScore, matchWinner and
     * tossWinnerWillSelect, but the class never compares the two sets; matching a prediction
     * against its result is up to the caller.
     */
    private String actualManOfTheMatch;
    private String actualScore;
    private String actualTeamWin;
    private String actualTossWinnerTeamSelect;
    /**
     * Both lists stay null until set, so a caller that iterates them must check for null first.
     */
    private ArrayList<PlayerItem> teamAPlayers;
    private ArrayList<PlayerItem> teamBPlayers;

    /**
     * Leaves every field null; an instance gets its data only through the setters.
     */
    public ContestModel() {
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchDatetime() {
        return matchDatetime;
    }

    /**
     * Returns the whole stored date-time text, not a date part taken from it.
     */
    public String getMatchDate() {
        return matchDatetime;
    }

    /**
     * A third reader of the same date-time field.
     */
    public String getDate() {
        return matchDatetime;
    }

    public void setMatchDatetime(String matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    /**
     * Differs from setMatchDatetime only in the case of one letter; both write the same field.
     */
    public void setMatchDateTime(String matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    /**
     * Also writes the full date-time field, so calling it after setMatchDatetime replaces that
     * earlier value.
     */
    public void setMatchDate(String matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    public String getTeamAId() {
        return teamAId;
    }

    public void setTeamAId(String teamAId) {
        this.teamAId = teamAId;
    }

    public String getTeamBId() {
        return teamBId;
    }

    public void setTeamBId(String teamBId) {
        this.teamBId = teamBId;
    }

    public String getTeamAName() {
        return teamAName;
    }

    /**
     * Team A is the side numbered 1 in these aliases, so getTeam1Name returns teamAName.
     */
    public String getTeam1Name() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    /**
     * Writes the team A name, the same field as setTeamAName; the id is set only by setTeamAId.
     */
    public void setTeamA(String teamAName) {
        this.teamAName = teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    /**
     * Team B maps to 2, so this returns teamBName.
     */
    public String getTeam2Name() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public void setTeamB(String teamBName) {
        this.teamBName = teamBName;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    /**
     * getTeam1Logo and getTeam1Image both return teamALogo.
     */
    public String getTeam1Logo() {
        return teamALogo;
    }

    public String getTeam1Image() {
        return teamALogo;
    }

    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    /**
     * getTeam2Logo and getTeam2Image both return teamBLogo.
     */
    public String getTeam2Logo() {
        return teamBLogo;
    }

    public String getTeam2Image() {
        return teamBLogo;
    }

    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }

    public String getTeamCreated() {
        return teamCreated;
    }

    public void setTeamCreated(String teamCreated) {
        this.teamCreated = teamCreated;
    }

    public String getPlayer1() {
        return player1;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
    }

    /**
     * Writes the field that getPlayer1 reads. There is no getPlayer1Name, so a value set by either
     * name is read back with getPlayer1.
     */
    public void setPlayer1Name(String player1) {
        this.player1 = player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
    }

    /**
     * Writes player2, which is read back through getPlayer2.
     */
    public void setPlayer2Name(String player2) {
        this.player2 = player2;
    }

    public String getPlayer3() {
        return player3;
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
    }

    /**
     * Writes player3, which is read back through getPlayer3.
     */
    public void setPlayer3Name(String player3) {
        this.player3 = player3;
    }

    public String getPlayer1Id() {
        return player1Id;
    }

    public void setPlayer1Id(String player1Id) {
        this.player1Id = player1Id;
    }

    public String getPlayer2Id() {
        return player2Id;
    }

    public void setPlayer2Id(String player2Id) {
        this.player2Id = player2Id;
    }

    public String getPlayer3Id() {
        return player3Id;
    }

    public void setPlayer3Id(String player3Id) {
        this.player3Id = player3Id;
    }

    public String getPlayer1Logo() {
        return player1Logo;
    }

    public void setPlayer1Logo(String player1Logo) {
        this.player1Logo = player1Logo;
    }

    public String getPlayer2Logo() {
        return player2Logo;
    }

    public void setPlayer2Logo(String player2Logo) {
        this.player2Logo = player2Logo;
    }

    public String getPlayer3Logo() {
        return player3Logo;
    }

    public void setPlayer3Logo(String player3Logo) {
        this.player3Logo = player3Logo;
    }

    public String getPlayer1Points() {
        return player1Points;
    }

    public void setPlayer1Points(String player1Points) {
        this.player1Points = player1Points;
    }

    public String getPlayer2Points() {
        return player2Points;
    }

    public void setPlayer2Points(String player2Points) {
        this.player2Points = player2Points;
    }

    public String getPlayer3Points() {
        return player3Points;
    }

    public void setPlayer3Points(String player3Points) {
        this.player3Points = player3Points;
    }

    public String getPlayer1PointsForWar() {
        return player1PointsForWar;
    }

    public void setPlayer1PointsForWar(String player1PointsForWar) {
        this.player1PointsForWar = player1PointsForWar;
    }

    public String getPlayer2PointsForWar() {
        return player2PointsForWar;
    }

    public void setPlayer2PointsForWar(String player2PointsForWar) {
        this.player2PointsForWar = player2PointsForWar;
    }

    public String getPlayer3PointsForWar() {
        return player3PointsForWar;
    }

    public void setPlayer3PointsForWar(String player3PointsForWar) {
        this.player3PointsForWar = player3PointsForWar;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    public String getManOfTheMatchPoints() {
        return manOfTheMatchPoints;
    }

    public void setManOfTheMatchPoints(String manOfTheMatchPoints) {
        this.manOfTheMatchPoints = manOfTheMatchPoints;
    }

    public String getManOfTheMatchPointsForWar() {
        return manOfTheMatchPointsForWar;
    }

    public void setManOfTheMatchPointsForWar(String manOfTheMatchPointsForWar) {
        this.manOfTheMatchPointsForWar = manOfTheMatchPointsForWar;
    }

    public String getTossWinnerWillSelect() {
        return tossWinnerWillSelect;
    }

    public void setTossWinnerWillSelect(String tossWinnerWillSelect) {
        this.tossWinnerWillSelect = tossWinnerWillSelect;
    }

    public String getTossPoints() {
        return tossPoints;
    }

    public void setTossPoints(String tossPoints) {
        this.tossPoints = tossPoints;
    }

    public String getTossPointsForWar() {
        return tossPointsForWar;
    }

    public void setTossPointsForWar(String tossPointsForWar) {
        this.tossPointsForWar = tossPointsForWar;
    }

    public String getPredictedScore() {
        return predictedScore;
    }

    public void setPredictedScore(String predictedScore) {
        this.predictedScore = predictedScore;
    }

    public String getPredictedPoint() {
        return predictedPoint;
    }

    public void setPredictedPoint(String predictedPoint) {
        this.predictedPoint = predictedPoint;
    }

    public String getPredictedPointForWar() {
        return predictedPointForWar;
    }

    public void setPredictedPointForWar(String predictedPointForWar) {
        this.predictedPointForWar = predictedPointForWar;
    }

    public String getMatchWinner() {
        return matchWinner;
    }

    public void setMatchWinner(String matchWinner) {
        this.matchWinner = matchWinner;
    }

    public String getMatchWinnerPoints() {
        return matchWinnerPoints;
    }

    public void setMatchWinnerPoints(String matchWinnerPoints) {
        this.matchWinnerPoints = matchWinnerPoints;
    }

    public String getMatchWinnerPointsForWar() {
        return matchWinnerPointsForWar;
    }

    public void setMatchWinnerPointsForWar(String matchWinnerPointsForWar) {
        this.matchWinnerPointsForWar = matchWinnerPointsForWar;
    }

    public String getPoints() {
        return points;
    }

    /**
     * Returns the same value as getPoints.
     */
    public String getMyTeamPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTotalPointsForWar() {
        return totalPointsForWar;
    }

    public void setTotalPointsForWar(String totalPointsForWar) {
        this.totalPointsForWar = totalPointsForWar;
    }

    public String getAvailableShield() {
        return availableShield;
    }

    /**
     * Returns availableShield as stored text, with no numeric conversion.
     */
    public String getShieldValue() {
        return availableShield;
    }

    public void setAvailableShield(String availableShield) {
        this.availableShield = availableShield;
    }

    public String getStackPassPurchase() {
        return stackPassPurchase;
    }

    public void setStackPassPurchase(String stackPassPurchase) {
        this.stackPassPurchase = stackPassPurchase;
    }

    public String getShowPass() {
        return showPass;
    }

    public void setShowPass(String showPass) {
        this.showPass = showPass;
    }

    public String getSatelliteType() {
        return satelliteType;
    }

    public void setSatelliteType(String satelliteType) {
        this.satelliteType = satelliteType;
    }

    public String getActualManOfTheMatch() {
        return actualManOfTheMatch;
    }

    public void setActualManOfTheMatch(String actualManOfTheMatch) {
        this.actualManOfTheMatch = actualManOfTheMatch;
    }

    public String getActualScore() {
        return actualScore;
    }

    public void setActualScore(String actualScore) {
        this.actualScore = actualScore;
    }

    public String getActualTeamWin() {
        return actualTeamWin;
    }

    public void setActualTeamWin(String actualTeamWin) {
        this.actualTeamWin = actualTeamWin;
    }

    public String getActualTossWinnerTeamSelect() {
        return actualTossWinnerTeamSelect;
    }

    public void setActualTossWinnerTeamSelect(String actualTossWinnerTeamSelect) {
        this.actualTossWinnerTeamSelect = actualTossWinnerTeamSelect;
    }

    /**
     * Returns the stored list object itself, or null; adding to or removing from it changes this
     * model's team A list.
     */
    public ArrayList<PlayerItem> getTeamAPlayers() {
        return teamAPlayers;
    }

    /**
     * Keeps a reference to the caller's list, so the caller's later edits to that list appear here
     * too.
     */
    public void setTeamAPlayers(ArrayList<PlayerItem> teamAPlayers) {
        this.teamAPlayers = teamAPlayers;
    }

    public ArrayList<PlayerItem> getTeamBPlayers() {
        return teamBPlayers;
    }

    public void setTeamBPlayers(ArrayList<PlayerItem> teamBPlayers) {
        this.teamBPlayers = teamBPlayers;
    }
}
