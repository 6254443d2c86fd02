package com.torrofen.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a league's standings: a participant with its stack (phase) entries, or one of those
 * stack entries. A participant's total points and a stack's points are the same field, read by
 * getPoints and getPhasePoints. getName and getFriendName read the team name, getFromMatch and
 * getToMatch the match range, and getPhases the stack entries.
 */
public class TeamEntry {

    private String userId, teamName, points, profileImage, stackId, from, to, usedRubies;
    private ArrayList<TeamEntry> stackEntries;

    public TeamEntry() {
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return teamName;
    }

    public String getFriendName() {
        return teamName;
    }

    public String getPoints() {
        return points;
    }

    public String getPhasePoints() {
        return points;
    }

    public ArrayList<TeamEntry> getStackEntries() {
        return stackEntries;
    }

    public List<TeamEntry> getPhases() {
        return stackEntries;
    }

    public String getStackId() {
        return stackId;
    }

    public String getFrom() {
        return from;
    }

    public String getFromMatch() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getToMatch() {
        return to;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalPoints(String totalPoints) {
        this.points = totalPoints;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setStackEntries(ArrayList<TeamEntry> stackEntries) {
        this.stackEntries = stackEntries;
    }

    public void setStackId(String stackId) {
        this.stackId = stackId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUsedRubies(String usedRubies) {
        this.usedRubies = usedRubies;
    }
}
