package com.torrofen.model;

/**
 * One row of the user's war history: first = team name, second = missile name, third = success
 * flag ("1"), fourth = fire time.
 */
public class AddressInfo {

    private String first, second, third, fourth;

    public AddressInfo() {
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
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
}
