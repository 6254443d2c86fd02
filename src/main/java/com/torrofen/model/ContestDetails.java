/*
 * Plain mutable record with no logic beyond storing strings and lists: every field starts null and
 * nothing is parsed or checked, so points, ranks, shields and multipliers stay text. The values
 * form groups that line up by pick: the user's choices (three players, man of the match, predicted
 * score, toss choice, winner), normal points per choice plus a total, and war points per choice
 * plus a war total. Further groups hold the actual results and the war missile names and
 * multipliers per choice. Writes through any alias overwrite earlier ones, so the setter called
 * last wins.
 */
package com.torrofen.model;

import java.util.ArrayList;

/**
 * One user's team for one match: the match, the picks and predictions, the points they earned
 * (normal and war) and the actual results. Screens read it under different names: each value has
 * one field, and every setter or getter named for it reads or writes that field.
 */
public class ContestDetails {
    /**
     * Match number, kept as text; getMatchNo and matchNumber both return it.
     */
    private String matchNo;
    /**
     * Match start; the setters setMatchDatetime and setMatchDateTime differ only in letter case,
     * and both write here.
     */
    private String matchDatetime;
    /**
     * Team A name; getTeam1Name and getTeam1Logo also refer to side A, so team 1 and team A are
     * the same side.
     */
    private String teamA;
    private String teamB;
    /**
     * Team ids, separate from the names; read only through teamAId and teamBId.
     */
    private String teamAId;
    private String teamBId;
    private String teamALogo;
    private String teamBLogo;
    /**
     * Squad lists start null and keep whatever list reference is set, with no copy.
     */
    private ArrayList<PlayerModel> teamAPlayers;
    private ArrayList<PlayerModel> teamBPlayers;
    /**
     * Picks by slot: slot n here lines up with playerNLogo, playerNPoints, playerNPointsForWar,
     * warPlayerNMissileName and warPlayerNMultiplier.
     */
    private String player1;
    private String player2;
    private String player3;
    private String player1Logo;
    private String player2Logo;
    private String player3Logo;
    /**
     * The user's predicted man of the match, separate from actualManOfTheMatch, which holds the
     * result.
     */
    private String manOfTheMatch;
    /**
     * The user's predicted score, a separate field from both predictedPoint and actualScore.
     */
    private String predictedScore;
    /**
     * The user's toss pick; the actual toss result is stored in actualTossWinnerTeamSelect.
     */
    private String tossWinnerWillSelect;
    /**
     * Predicted winner, kept apart from actualTeamWin, which setActualTeamWin and setMatchType
     * write.
     */
    private String matchWinner;
    /**
     * Shield value as text; three getters and two setters reach it.
     */
    private String availableShield;
    /**
     * Normal points total, kept apart from totalPointsForWar and not summed from the per-pick
     * fields below; getTotalPoints returns this one, not the war total.
     */
    private String points;
    private String player1Points;
    private String player2Points;
    private String player3Points;
    private String manOfTheMatchPoints;
    private String tossPoints;
    private String matchWinnerPoints;
    private String predictedPoint;
    /**
     * War total, a separate field from points; nothing here adds up the per-pick war fields.
     */
    private String totalPointsForWar;
    private String player1PointsForWar;
    private String player2PointsForWar;
    private String player3PointsForWar;
    private String manOfTheMatchPointsForWar;
    private String tossPointsForWar;
    private String matchWinnerPointsForWar;
    private String predictedPointForWar;
    /**
     * Rank in this match, as text; getRank is its only getter.
     */
    private String matchWiseRank;
    /**
     * Actual results, each separate from the matching prediction field above, so a screen can show
     * the pick and the result side by side.
     */
    private String actualManOfTheMatch;
    private String actualScore;
    private String actualTeamWin;
    private String actualTossWinnerTeamSelect;
    /**
     * Missile name per war slot: the three players, then winner, man of the match, toss, predicted
     * points and an overall slot.
     */
    private String warPlayer1MissileName;
    private String warPlayer2MissileName;
    private String warPlayer3MissileName;
    private String warMatchWinnerMissileName;
    private String warManOfTheMatchMissileName;
    private String warTossWinnerWillOptMissileName;
    private String warPridictedPointsMissileName;
    private String warOverAllMissileName;
    /**
     * Multiplier per war slot, same slots as the missile names, kept as text; no method here
     * applies them.
     */
    private String warPlayer1Multiplier;
    private String warPlayer2Multiplier;
    private String warPlayer3Multiplier;
    private String warManOfTheMatchMultiplier;
    private String warTossMultiplier;
    private String warPridictedMultiplier;
    private String warMatchWinnerMultiplier;
    private String warOverAllMultiplier;

    public ContestDetails() {
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchNo() {
        return matchNo;
    }

    /**
     * Same value as getMatchNo, under the shorter name.
     */
    public String matchNumber() {
        return matchNo;
    }

    public void setMatchDatetime(String matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    /**
     * Capital-T variant; writes the same field as setMatchDatetime, so either spelling lands in
     * matchDatetime.
     */
    public void setMatchDateTime(String matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    public String getMatchDateTime() {
        return matchDatetime;
    }

    // MatchDatetime, the match start
    public String getMatchDate() {
        return matchDatetime;
    }

    /**
     * Same as getMatchDateTime and getMatchDate: the whole stored string, not a trimmed date part.
     */
    public String matchDate() {
        return matchDatetime;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    /**
     * Alias of setTeamA; whichever runs last decides the name that every team A getter returns.
     */
    public void setTeamAName(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamAName() {
        return teamA;
    }

    /**
     * Team 1 is team A: returns teamA.
     */
    public String getTeam1Name() {
        return teamA;
    }

    public String teamAName() {
        return teamA;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    /**
     * Alias of setTeamB, writing the same field.
     */
    public void setTeamBName(String teamB) {
        this.teamB = teamB;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamBName() {
        return teamB;
    }

    /**
     * Team 2 is team B: returns teamB.
     */
    public String getTeam2Name() {
        return teamB;
    }

    public String teamBName() {
        return teamB;
    }

    public void setTeamAId(String teamAId) {
        this.teamAId = teamAId;
    }

    public String teamAId() {
        return teamAId;
    }

    public void setTeamBId(String teamBId) {
        this.teamBId = teamBId;
    }

    public String teamBId() {
        return teamBId;
    }

    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }

    /**
     * Only reader of teamALogo, which is set through setTeamALogo.
     */
    public String getTeam1Logo() {
        return teamALogo;
    }

    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }

    public String getTeam2Logo() {
        return teamBLogo;
    }

    public void setTeamAPlayers(ArrayList<PlayerModel> teamAPlayers) {
        this.teamAPlayers = teamAPlayers;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by every later
     * reader.
     */
    public ArrayList<PlayerModel> teamAPlayers() {
        return teamAPlayers;
    }

    public void setTeamBPlayers(ArrayList<PlayerModel> teamBPlayers) {
        this.teamBPlayers = teamBPlayers;
    }

    /**
     * Same as teamAPlayers: the stored list itself, not a copy.
     */
    public ArrayList<PlayerModel> teamBPlayers() {
        return teamBPlayers;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
    }

    // the first picked player: empty while no team is picked
    public String getPlayer1() {
        return player1;
    }

    /**
     * Same field as getPlayer1, under another name.
     */
    public String player1Name() {
        return player1;
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
    }

    public String getPlayer2() {
        return player2;
    }

    public String player2Name() {
        return player2;
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
    }

    public String getPlayer3() {
        return player3;
    }

    public String player3Name() {
        return player3;
    }

    public void setPlayer1Logo(String player1Logo) {
        this.player1Logo = player1Logo;
    }

    /**
     * Logo per picked slot, paired with the player of the same number.
     */
    public String getPlayer1Logo() {
        return player1Logo;
    }

    public void setPlayer2Logo(String player2Logo) {
        this.player2Logo = player2Logo;
    }

    public String getPlayer2Logo() {
        return player2Logo;
    }

    public void setPlayer3Logo(String player3Logo) {
        this.player3Logo = player3Logo;
    }

    public String getPlayer3Logo() {
        return player3Logo;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    /**
     * getManOfTheMatch, getManOfMatch and manOfMatchName all return the predicted pick; the result
     * comes from the actual... getters.
     */
    public String getManOfMatch() {
        return manOfTheMatch;
    }

    public String manOfMatchName() {
        return manOfTheMatch;
    }

    public void setPredictedScore(String predictedScore) {
        this.predictedScore = predictedScore;
    }

    public String getPredictedScore() {
        return predictedScore;
    }

    /**
     * Returns predictedScore, the predicted figure itself; getPredictedTotalPoints reads a
     * different field.
     */
    public String getPredictedTotal() {
        return predictedScore;
    }

    public String predictedTotalValue() {
        return predictedScore;
    }

    public void setTossWinnerWillSelect(String tossWinnerWillSelect) {
        this.tossWinnerWillSelect = tossWinnerWillSelect;
    }

    /**
     * Writes the predicted toss choice; despite the close name, setTossWinner further down writes
     * the actual toss result instead.
     */
    public void setTossWinnerSelect(String tossWinnerWillSelect) {
        this.tossWinnerWillSelect = tossWinnerWillSelect;
    }

    public String getTossWinnerWillSelect() {
        return tossWinnerWillSelect;
    }

    public String getTossChoice() {
        return tossWinnerWillSelect;
    }

    /**
     * Returns the prediction; actualTossDecision returns the result.
     */
    public String predictedTossDecision() {
        return tossWinnerWillSelect;
    }

    public void setMatchWinner(String matchWinner) {
        this.matchWinner = matchWinner;
    }

    public String getMatchWinner() {
        return matchWinner;
    }

    /**
     * The user's predicted winner; setMatchType and the actual... winner getters deal with the
     * result.
     */
    public String predictedMatchWinner() {
        return matchWinner;
    }

    public void setAvailableShield(String availableShield) {
        this.availableShield = availableShield;
    }

    /**
     * Alias of setAvailableShield, writing the same field.
     */
    public void setShieldAvailable(String availableShield) {
        this.availableShield = availableShield;
    }

    public String getAvailableShield() {
        return availableShield;
    }

    public String getShieldValue() {
        return availableShield;
    }

    /**
     * Returns the text as stored; no count is computed.
     */
    public String shieldCount() {
        return availableShield;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Despite its name, writes the overall points field, not anything for team A.
     */
    public void setPointsA(String points) {
        this.points = points;
    }

    public String getPoints() {
        return points;
    }

    /**
     * getMyTeamPoints, getMatchPoints, getTotalPoints and normalPointsTotal all return the same
     * normal total as getPoints.
     */
    public String getMyTeamPoints() {
        return points;
    }

    public String getMatchPoints() {
        return points;
    }

    public String getTotalPoints() {
        return points;
    }

    public String normalPointsTotal() {
        return points;
    }

    public void setPlayer1Points(String player1Points) {
        this.player1Points = player1Points;
    }

    public String getPlayer1Points() {
        return player1Points;
    }

    /**
     * Per-slot normal points are plain fields; the total in points does not change when these are
     * set.
     */
    public String player1Points() {
        return player1Points;
    }

    public void setPlayer2Points(String player2Points) {
        this.player2Points = player2Points;
    }

    public String getPlayer2Points() {
        return player2Points;
    }

    public String player2Points() {
        return player2Points;
    }

    public void setPlayer3Points(String player3Points) {
        this.player3Points = player3Points;
    }

    public String getPlayer3Points() {
        return player3Points;
    }

    public String player3Points() {
        return player3Points;
    }

    public void setManOfTheMatchPoints(String manOfTheMatchPoints) {
        this.manOfTheMatchPoints = manOfTheMatchPoints;
    }

    /**
     * Normal points for the man-of-the-match pick; the war counterpart is
     * manOfTheMatchPointsForWar.
     */
    public String getManOfTheMatchPoints() {
        return manOfTheMatchPoints;
    }

    public String getManOfMatchPoints() {
        return manOfTheMatchPoints;
    }

    public String manOfMatchPoints() {
        return manOfTheMatchPoints;
    }

    /**
     * Toss points as text, apart from the war toss points in tossPointsForWar.
     */
    public void setTossPoints(String tossPoints) {
        this.tossPoints = tossPoints;
    }

    public String getTossPoints() {
        return tossPoints;
    }

    public String tossPoints() {
        return tossPoints;
    }

    /**
     * Normal points for the winner pick, apart from matchWinnerPointsForWar.
     */
    public void setMatchWinnerPoints(String matchWinnerPoints) {
        this.matchWinnerPoints = matchWinnerPoints;
    }

    public String getMatchWinnerPoints() {
        return matchWinnerPoints;
    }

    public String matchWinnerPoints() {
        return matchWinnerPoints;
    }

    public void setPredictedPoint(String predictedPoint) {
        this.predictedPoint = predictedPoint;
    }

    /**
     * Plural alias of setPredictedPoint, writing the same field.
     */
    public void setPredictedPoints(String predictedPoint) {
        this.predictedPoint = predictedPoint;
    }

    public String getPredictedPoint() {
        return predictedPoint;
    }

    /**
     * Returns predictedPoint, a different field from predictedScore, which getPredictedTotal
     * returns; the two names are easy to confuse.
     */
    public String getPredictedTotalPoints() {
        return predictedPoint;
    }

    public String predictPoints() {
        return predictedPoint;
    }

    public void setTotalPointsForWar(String totalPointsForWar) {
        this.totalPointsForWar = totalPointsForWar;
    }

    public String getTotalPointsForWar() {
        return totalPointsForWar;
    }

    /**
     * Both aliases return the war total, never the normal total in points.
     */
    public String getTotalWarPoints() {
        return totalPointsForWar;
    }

    public String warPointsTotal() {
        return totalPointsForWar;
    }

    public void setPlayer1PointsForWar(String player1PointsForWar) {
        this.player1PointsForWar = player1PointsForWar;
    }

    public String getPlayer1PointsForWar() {
        return player1PointsForWar;
    }

    /**
     * Same field as getPlayer1PointsForWar; each war slot has three readers like this.
     */
    public String getPlayer1WarPoints() {
        return player1PointsForWar;
    }

    public String warPlayer1Points() {
        return player1PointsForWar;
    }

    public void setPlayer2PointsForWar(String player2PointsForWar) {
        this.player2PointsForWar = player2PointsForWar;
    }

    public String getPlayer2PointsForWar() {
        return player2PointsForWar;
    }

    public String getPlayer2WarPoints() {
        return player2PointsForWar;
    }

    public String warPlayer2Points() {
        return player2PointsForWar;
    }

    public void setPlayer3PointsForWar(String player3PointsForWar) {
        this.player3PointsForWar = player3PointsForWar;
    }

    public String getPlayer3PointsForWar() {
        return player3PointsForWar;
    }

    public String getPlayer3WarPoints() {
        return player3PointsForWar;
    }

    public String warPlayer3Points() {
        return player3PointsForWar;
    }

    public void setManOfTheMatchPointsForWar(String manOfTheMatchPointsForWar) {
        this.manOfTheMatchPointsForWar = manOfTheMatchPointsForWar;
    }

    public String getManOfTheMatchPointsForWar() {
        return manOfTheMatchPointsForWar;
    }

    /**
     * War points for the man-of-the-match pick, separate from manOfTheMatchPoints.
     */
    public String getManOfMatchWarPoints() {
        return manOfTheMatchPointsForWar;
    }

    public String warManOfMatchPoints() {
        return manOfTheMatchPointsForWar;
    }

    public void setTossPointsForWar(String tossPointsForWar) {
        this.tossPointsForWar = tossPointsForWar;
    }

    /**
     * War toss points, separate from tossPoints.
     */
    public String getTossPointsForWar() {
        return tossPointsForWar;
    }

    public String getTossWarPoints() {
        return tossPointsForWar;
    }

    public String warTossPoints() {
        return tossPointsForWar;
    }

    public void setMatchWinnerPointsForWar(String matchWinnerPointsForWar) {
        this.matchWinnerPointsForWar = matchWinnerPointsForWar;
    }

    public String getMatchWinnerPointsForWar() {
        return matchWinnerPointsForWar;
    }

    public String getMatchWinnerWarPoints() {
        return matchWinnerPointsForWar;
    }

    public String warMatchWinnerPoints() {
        return matchWinnerPointsForWar;
    }

    public void setPredictedPointForWar(String predictedPointForWar) {
        this.predictedPointForWar = predictedPointForWar;
    }

    public String getPredictedPointForWar() {
        return predictedPointForWar;
    }

    /**
     * Returns predictedPointForWar, the war counterpart of getPredictedTotalPoints.
     */
    public String getPredictedTotalWarPoints() {
        return predictedPointForWar;
    }

    public String warPredictPoints() {
        return predictedPointForWar;
    }

    public void setMatchWiseRank(String matchWiseRank) {
        this.matchWiseRank = matchWiseRank;
    }

    /**
     * Reads matchWiseRank; setMatchWiseRank is its only setter.
     */
    public String getRank() {
        return matchWiseRank;
    }

    public void setActualManOfTheMatch(String actualManOfTheMatch) {
        this.actualManOfTheMatch = actualManOfTheMatch;
    }

    public String getActualManOfTheMatch() {
        return actualManOfTheMatch;
    }

    /**
     * Result readers; the predicted pick is read through getManOfTheMatch and its aliases.
     */
    public String getActualManOfMatch() {
        return actualManOfTheMatch;
    }

    public String actualManOfMatch() {
        return actualManOfTheMatch;
    }

    public void setActualScore(String actualScore) {
        this.actualScore = actualScore;
    }

    public String getActualScore() {
        return actualScore;
    }

    /**
     * Returns actualScore; getActualScore and firstInningTotal return the same field.
     */
    public String getActualFirstInningTotal() {
        return actualScore;
    }

    public String firstInningTotal() {
        return actualScore;
    }

    public void setActualTeamWin(String actualTeamWin) {
        this.actualTeamWin = actualTeamWin;
    }

    // GetMyTeamDetail sends the actual winner under matchTypeKeyPlaceholder
    public void setMatchType(String actualTeamWin) {
        this.actualTeamWin = actualTeamWin;
    }

    /**
     * Returns whatever setActualTeamWin or setMatchType stored last.
     */
    public String getActualTeamWin() {
        return actualTeamWin;
    }

    public String getActualMatchWinner() {
        return actualTeamWin;
    }

    public String actualMatchWinner() {
        return actualTeamWin;
    }

    public void setActualTossWinnerTeamSelect(String actualTossWinnerTeamSelect) {
        this.actualTossWinnerTeamSelect = actualTossWinnerTeamSelect;
    }

    /**
     * Three setters write the actual toss choice: setActualTossWinnerTeamSelect, this one and
     * setTossWinner below; the last call wins.
     */
    public void setActualTossWinnerSelect(String actualTossWinnerTeamSelect) {
        this.actualTossWinnerTeamSelect = actualTossWinnerTeamSelect;
    }

    // GetMyTeamDetail sends the actual toss choice under tossWinnerKeyPlaceholder
    public void setTossWinner(String actualTossWinnerTeamSelect) {
        this.actualTossWinnerTeamSelect = actualTossWinnerTeamSelect;
    }

    public String getActualTossWinnerTeamSelect() {
        return actualTossWinnerTeamSelect;
    }

    /**
     * Result counterpart of getTossChoice, which returns the prediction.
     */
    public String getActualTossChoice() {
        return actualTossWinnerTeamSelect;
    }

    public String actualTossDecision() {
        return actualTossWinnerTeamSelect;
    }

    /**
     * Missile setters follow the slot order of the picks: player 1 to 3, then winner, man of the
     * match, toss, predicted points and overall.
     */
    public void setWarPlayer1MissileName(String warPlayer1MissileName) {
        this.warPlayer1MissileName = warPlayer1MissileName;
    }

    public void setWarPlayer2MissileName(String warPlayer2MissileName) {
        this.warPlayer2MissileName = warPlayer2MissileName;
    }

    public void setWarPlayer3MissileName(String warPlayer3MissileName) {
        this.warPlayer3MissileName = warPlayer3MissileName;
    }

    public void setWarMatchWinnerMissileName(String warMatchWinnerMissileName) {
        this.warMatchWinnerMissileName = warMatchWinnerMissileName;
    }

    public void setWarManOfTheMatchMissileName(String warManOfTheMatchMissileName) {
        this.warManOfTheMatchMissileName = warManOfTheMatchMissileName;
    }

    public void setWarTossWinnerWillOptMissileName(String warTossWinnerWillOptMissileName) {
        this.warTossWinnerWillOptMissileName = warTossWinnerWillOptMissileName;
    }

    /**
     * Spelled with "Pridicted"; callers must use this exact name, since no other setter writes
     * this field.
     */
    public void setWarPridictedPointsMissileName(String warPridictedPointsMissileName) {
        this.warPridictedPointsMissileName = warPridictedPointsMissileName;
    }

    public void setWarOverAllMissileName(String warOverAllMissileName) {
        this.warOverAllMissileName = warOverAllMissileName;
    }

    /**
     * Multipliers are stored as text in the same slot order as the missile names; nothing here
     * parses or applies them.
     */
    public void setWarPlayer1Multiplier(String warPlayer1Multiplier) {
        this.warPlayer1Multiplier = warPlayer1Multiplier;
    }

    public void setWarPlayer2Multiplier(String warPlayer2Multiplier) {
        this.warPlayer2Multiplier = warPlayer2Multiplier;
    }

    public void setWarPlayer3Multiplier(String warPlayer3Multiplier) {
        this.warPlayer3Multiplier = warPlayer3Multiplier;
    }

    public void setWarManOfTheMatchMultiplier(String warManOfTheMatchMultiplier) {
        this.warManOfTheMatchMultiplier = warManOfTheMatchMultiplier;
    }

    public void setWarTossMultiplier(String warTossMultiplier) {
        this.warTossMultiplier = warTossMultiplier;
    }

    public void setWarPridictedMultiplier(String warPridictedMultiplier) {
        this.warPridictedMultiplier = warPridictedMultiplier;
    }

    public void setWarMatchWinnerMultiplier(String warMatchWinnerMultiplier) {
        this.warMatchWinnerMultiplier = warMatchWinnerMultiplier;
    }

    /**
     * Overall multiplier, paired with warOverAllMissileName.
     */
    public void setWarOverAllMultiplier(String warOverAllMultiplier) {
        this.warOverAllMultiplier = warOverAllMultiplier;
    }
}
