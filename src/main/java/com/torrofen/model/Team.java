/*
 * Holds one opponent team's predictions and attack state as text exactly as set, and turns the
 * attack flags into booleans only when they are read. Each flag has two setters that write the
 * same field, and several predictions have two getters that read the same field, so callers may
 * use either name. The is...Attacked readers report an attack by any user, and the is...Fired
 * readers report one by the signed-in user. isMaxDamageReached combines the eight any-user flags.
 * Nothing is computed when a value is set; every reader works from the fields as they are at call
 * time.
 */
package com.torrofen.model;

import java.util.ArrayList;

/**
 * A war-zone opponent's team: the predictions (empty text when hidden), the attacked flags ("true"
 * when any user attacked that part, and "...ByCurrentUser" when the signed-in user did) and the
 * missile groups available against it.
 */
public class Team {

    /**
     * The predictions and logos are returned exactly as set, and are null when never set;
     * isTeamCreated is also kept as text and is parsed on each read.
     */
    private String player1Name, player2Name, player3Name, manOfTheMatch, tossWinnerWillOpt, matchWinnerTeam,
            predictedScore, isTeamCreated, player1Logo, player2Logo, player3Logo;
    /**
     * Any-user attack flags, one per attackable part; each stays text and is parsed by its
     * is...Attacked reader, so null or any text but "true" (in any letter case) reads as false.
     */
    private String player1Attacked, player2Attacked, player3Attacked, manOfTheMatchAttacked, tossWinnerAttacked,
            matchWinnerAttacked, predictedPointsAttacked, overAllAttacked;
    /**
     * Signed-in user attack flags, one for each of the eight fields above, read by the is...Fired
     * methods with the same parsing, so a flag never set reads as not fired.
     */
    private String player1AttackedByCurrentUser, player2AttackedByCurrentUser, player3AttackedByCurrentUser,
            manOfTheMatchAttackedByCurrentUser, tossWinnerAttackedByCurrentUser, matchWinnerAttackedByCurrentUser,
            predictedPointsAttackedByCurrentUser, overAllAttackedByCurrentUser;
    /**
     * Holds the very list passed to setMissileGroups, not a copy, so later changes the caller
     * makes to that list show here too.
     */
    private ArrayList<MissileGroup> missileGroups;

    public Team() {
    }

    public String getPlayer1Name() {
        return player1Name;
    }

    /**
     * Same value as getPlayer1Name.
     */
    public String getPlayer1() {
        return player1Name;
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    public String getPlayer2Name() {
        return player2Name;
    }

    /**
     * Same value as getPlayer2Name.
     */
    public String getPlayer2() {
        return player2Name;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public String getPlayer3Name() {
        return player3Name;
    }

    /**
     * Same value as getPlayer3Name.
     */
    public String getPlayer3() {
        return player3Name;
    }

    public void setPlayer3Name(String player3Name) {
        this.player3Name = player3Name;
    }

    /**
     * Logo paths are kept apart from the names; only the number in the method name ties a logo to
     * its player.
     */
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

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    /**
     * The toss choice ("TossWinnerWillOpt"): "1" bat, "2" bowl.
     */
    public String getTossDecision() {
        return tossWinnerWillOpt;
    }

    /**
     * Same value as getTossDecision.
     */
    public String getTossChoice() {
        return tossWinnerWillOpt;
    }

    public void setTossWinnerWillOpt(String tossWinnerWillOpt) {
        this.tossWinnerWillOpt = tossWinnerWillOpt;
    }

    public String getMatchWinner() {
        return matchWinnerTeam;
    }

    public void setMatchWinnerTeam(String matchWinnerTeam) {
        this.matchWinnerTeam = matchWinnerTeam;
    }

    /**
     * No number parsing happens here, so whatever text was set, including an empty one, comes back
     * unchanged.
     */
    public String getFirstInningTotal() {
        return predictedScore;
    }

    /**
     * Same value as getFirstInningTotal.
     */
    public String getFirstInningScore() {
        return predictedScore;
    }

    public void setPredictedScore(String predictedScore) {
        this.predictedScore = predictedScore;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes", an empty
     * text or a never-set null all read as false.
     */
    public boolean isTeamCreated() {
        return Boolean.parseBoolean(isTeamCreated);
    }

    public void setIsTeamCreated(String isTeamCreated) {
        this.isTeamCreated = isTeamCreated;
    }

    /**
     * Reads the field written by either setPlayer1Attacked or setIsPlayer1Attacked, and the later
     * call decides: "true" followed by "false" reads false.
     */
    public boolean isPlayer1Attacked() {
        return Boolean.parseBoolean(player1Attacked);
    }

    public void setPlayer1Attacked(String player1Attacked) {
        this.player1Attacked = player1Attacked;
    }

    /**
     * Same field as setPlayer1Attacked.
     */
    public void setIsPlayer1Attacked(String player1Attacked) {
        this.player1Attacked = player1Attacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isPlayer1Fired() {
        // Reads a separate field from isPlayer1Attacked, so the two can differ: isPlayer1Attacked
        // can be true while this is false when only another user attacked.
        return Boolean.parseBoolean(player1AttackedByCurrentUser);
    }

    public void setPlayer1AttackedByCurrentUser(String player1AttackedByCurrentUser) {
        this.player1AttackedByCurrentUser = player1AttackedByCurrentUser;
    }

    /**
     * Same field as setPlayer1AttackedByCurrentUser.
     */
    public void setIsPlayer1AttackedByCurrentUser(String player1AttackedByCurrentUser) {
        this.player1AttackedByCurrentUser = player1AttackedByCurrentUser;
    }

    /**
     * Same parsing as isPlayer1Attacked; either of the two setters below may have written the
     * field.
     */
    public boolean isPlayer2Attacked() {
        return Boolean.parseBoolean(player2Attacked);
    }

    public void setPlayer2Attacked(String player2Attacked) {
        this.player2Attacked = player2Attacked;
    }

    /**
     * Same field as setPlayer2Attacked.
     */
    public void setIsPlayer2Attacked(String player2Attacked) {
        this.player2Attacked = player2Attacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isPlayer2Fired() {
        return Boolean.parseBoolean(player2AttackedByCurrentUser);
    }

    public void setPlayer2AttackedByCurrentUser(String player2AttackedByCurrentUser) {
        this.player2AttackedByCurrentUser = player2AttackedByCurrentUser;
    }

    /**
     * Same field as setPlayer2AttackedByCurrentUser.
     */
    public void setIsPlayer2AttackedByCurrentUser(String player2AttackedByCurrentUser) {
        this.player2AttackedByCurrentUser = player2AttackedByCurrentUser;
    }

    /**
     * Same parsing as isPlayer1Attacked; either of the two setters below may have written the
     * field.
     */
    public boolean isPlayer3Attacked() {
        return Boolean.parseBoolean(player3Attacked);
    }

    public void setPlayer3Attacked(String player3Attacked) {
        this.player3Attacked = player3Attacked;
    }

    /**
     * Same field as setPlayer3Attacked.
     */
    public void setIsPlayer3Attacked(String player3Attacked) {
        this.player3Attacked = player3Attacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isPlayer3Fired() {
        return Boolean.parseBoolean(player3AttackedByCurrentUser);
    }

    public void setPlayer3AttackedByCurrentUser(String player3AttackedByCurrentUser) {
        this.player3AttackedByCurrentUser = player3AttackedByCurrentUser;
    }

    /**
     * Same field as setPlayer3AttackedByCurrentUser.
     */
    public void setIsPlayer3AttackedByCurrentUser(String player3AttackedByCurrentUser) {
        this.player3AttackedByCurrentUser = player3AttackedByCurrentUser;
    }

    /**
     * Same parsing as isPlayer1Attacked; the setter and the setIs... variant below overwrite each
     * other.
     */
    public boolean isManOfTheMatchAttacked() {
        return Boolean.parseBoolean(manOfTheMatchAttacked);
    }

    public void setManOfTheMatchAttacked(String manOfTheMatchAttacked) {
        this.manOfTheMatchAttacked = manOfTheMatchAttacked;
    }

    /**
     * Same field as setManOfTheMatchAttacked.
     */
    public void setIsManOfTheMatchAttacked(String manOfTheMatchAttacked) {
        this.manOfTheMatchAttacked = manOfTheMatchAttacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isManOfTheMatchFired() {
        return Boolean.parseBoolean(manOfTheMatchAttackedByCurrentUser);
    }

    public void setManOfTheMatchAttackedByCurrentUser(String manOfTheMatchAttackedByCurrentUser) {
        this.manOfTheMatchAttackedByCurrentUser = manOfTheMatchAttackedByCurrentUser;
    }

    /**
     * Same field as setManOfTheMatchAttackedByCurrentUser.
     */
    public void setIsManOfTheMatchAttackedByCurrentUser(String manOfTheMatchAttackedByCurrentUser) {
        this.manOfTheMatchAttackedByCurrentUser = manOfTheMatchAttackedByCurrentUser;
    }

    /**
     * The toss flags are named tossWinner..., while the predicted choice lives in
     * tossWinnerWillOpt; setIsTossWinnerWillOptAttacked writes this same tossWinnerAttacked field.
     */
    public boolean isTossWinnerAttacked() {
        return Boolean.parseBoolean(tossWinnerAttacked);
    }

    public void setTossWinnerAttacked(String tossWinnerAttacked) {
        this.tossWinnerAttacked = tossWinnerAttacked;
    }

    /**
     * Same field as setTossWinnerAttacked.
     */
    public void setIsTossWinnerWillOptAttacked(String tossWinnerAttacked) {
        this.tossWinnerAttacked = tossWinnerAttacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isTossWinnerFired() {
        // Reads tossWinnerAttackedByCurrentUser, which setIsTossWinnerWillOptAttackedByCurrentUser
        // also writes.
        return Boolean.parseBoolean(tossWinnerAttackedByCurrentUser);
    }

    public void setTossWinnerAttackedByCurrentUser(String tossWinnerAttackedByCurrentUser) {
        this.tossWinnerAttackedByCurrentUser = tossWinnerAttackedByCurrentUser;
    }

    /**
     * Same field as setTossWinnerAttackedByCurrentUser.
     */
    public void setIsTossWinnerWillOptAttackedByCurrentUser(String tossWinnerAttackedByCurrentUser) {
        this.tossWinnerAttackedByCurrentUser = tossWinnerAttackedByCurrentUser;
    }

    /**
     * Same parsing as the other flags: unset or non-"true" text reads as not attacked.
     */
    public boolean isMatchWinnerAttacked() {
        return Boolean.parseBoolean(matchWinnerAttacked);
    }

    public void setMatchWinnerAttacked(String matchWinnerAttacked) {
        this.matchWinnerAttacked = matchWinnerAttacked;
    }

    /**
     * Same field as setMatchWinnerAttacked.
     */
    public void setIsMatchWinnerAttacked(String matchWinnerAttacked) {
        this.matchWinnerAttacked = matchWinnerAttacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isMatchWinnerFired() {
        return Boolean.parseBoolean(matchWinnerAttackedByCurrentUser);
    }

    public void setMatchWinnerAttackedByCurrentUser(String matchWinnerAttackedByCurrentUser) {
        this.matchWinnerAttackedByCurrentUser = matchWinnerAttackedByCurrentUser;
    }

    /**
     * Same field as setMatchWinnerAttackedByCurrentUser.
     */
    public void setIsMatchWinnerAttackedByCurrentUser(String matchWinnerAttackedByCurrentUser) {
        this.matchWinnerAttackedByCurrentUser = matchWinnerAttackedByCurrentUser;
    }

    /**
     * Same parsing as the other flags: unset or non-"true" text reads as not attacked.
     */
    public boolean isPredictedPointsAttacked() {
        return Boolean.parseBoolean(predictedPointsAttacked);
    }

    public void setPredictedPointsAttacked(String predictedPointsAttacked) {
        this.predictedPointsAttacked = predictedPointsAttacked;
    }

    /**
     * Same field as setPredictedPointsAttacked.
     */
    public void setIsPredictedPointsAttacked(String predictedPointsAttacked) {
        this.predictedPointsAttacked = predictedPointsAttacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isPredictedPointsFired() {
        return Boolean.parseBoolean(predictedPointsAttackedByCurrentUser);
    }

    public void setPredictedPointsAttackedByCurrentUser(String predictedPointsAttackedByCurrentUser) {
        this.predictedPointsAttackedByCurrentUser = predictedPointsAttackedByCurrentUser;
    }

    /**
     * Same field as setPredictedPointsAttackedByCurrentUser.
     */
    public void setIsPredictedPointsAttackedByCurrentUser(String predictedPointsAttackedByCurrentUser) {
        this.predictedPointsAttackedByCurrentUser = predictedPointsAttackedByCurrentUser;
    }

    /**
     * The whole-team flag is one of the eight that isMaxDamageReached requires.
     */
    public boolean isOverAllAttacked() {
        return Boolean.parseBoolean(overAllAttacked);
    }

    public void setOverAllAttacked(String overAllAttacked) {
        this.overAllAttacked = overAllAttacked;
    }

    /**
     * Same field as setOverAllAttacked.
     */
    public void setIsOverAllAttacked(String overAllAttacked) {
        this.overAllAttacked = overAllAttacked;
    }

    /**
     * True when the signed-in user already attacked this part.
     */
    public boolean isTeamFired() {
        // Reads overAllAttackedByCurrentUser even though the method is named for the team; both
        // OverAll...ByCurrentUser setters feed it.
        return Boolean.parseBoolean(overAllAttackedByCurrentUser);
    }

    public void setOverAllAttackedByCurrentUser(String overAllAttackedByCurrentUser) {
        this.overAllAttackedByCurrentUser = overAllAttackedByCurrentUser;
    }

    /**
     * Same field as setOverAllAttackedByCurrentUser.
     */
    public void setIsOverAllAttackedByCurrentUser(String overAllAttackedByCurrentUser) {
        this.overAllAttackedByCurrentUser = overAllAttackedByCurrentUser;
    }

    /**
     * Stores the reference as given, so passing null leaves the team with no list.
     */
    public void setMissileGroups(ArrayList<MissileGroup> missileGroups) {
        this.missileGroups = missileGroups;
    }

    /**
     * True when every part of the team is already attacked, so no target is left to attack.
     */
    public boolean isMaxDamageReached() {
        // Only the any-user flags count here, not the signed-in user's ones, and an unset flag
        // counts as not attacked. Evaluation stops at the first false flag: with player1 attacked
        // and player2 not, it returns false after two reads. All eight must read true, so one flag
        // never set keeps this false.
        return isPlayer1Attacked() && isPlayer2Attacked() && isPlayer3Attacked() && isManOfTheMatchAttacked()
                && isTossWinnerAttacked() && isMatchWinnerAttacked() && isPredictedPointsAttacked() && isOverAllAttacked();
    }
}
