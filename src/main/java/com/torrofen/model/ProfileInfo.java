package com.torrofen.model;

/**
 * One user in a warzone: first = user id, second = team name, third = rank, fourth = profile
 * picture path.
 */
public class ProfileInfo {

    private String first, second, third, fourth, points, warPoints;

    public ProfileInfo() {
    }

    public String getFirst() {
        return first;
    }

    /**
     * Same value as getFirst.
     */
    public String getUserId() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    /**
     * Same value as getSecond.
     */
    public String getUserName() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setWarPoints(String warPoints) {
        this.warPoints = warPoints;
    }
}
