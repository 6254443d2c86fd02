package com.torrofen.model;

import java.util.ArrayList;

/**
 * The missiles available for one target part of a team ("MissileFor" code).
 */
public class MissileGroup {

    private String missileFor;
    private ArrayList<Missile> missiles;

    public MissileGroup() {
    }

    public String getMissileFor() {
        return missileFor;
    }

    public void setMissileFor(String missileFor) {
        this.missileFor = missileFor;
    }

    public ArrayList<Missile> getMissiles() {
        return missiles;
    }

    public void setMissiles(ArrayList<Missile> missiles) {
        this.missiles = missiles;
    }
}
