/*
 * Keeps one missile's id, name, power, shield, cost, image and description as strings exactly as
 * set, with getName and getCost as second readers of the name and the cost.
 */
package com.torrofen.model;

/**
 * One missile that can be fired in the war zone. The cost ("Ruby") arrives as decimal text.
 */
public class Missile {

    private String missileId, missileName, power, shield, ruby, image, description;

    /**
     * Leaves every field null until its setter runs.
     */
    public Missile() {
    }

    public String getMissileId() {
        return missileId;
    }

    public void setMissileId(String missileId) {
        this.missileId = missileId;
    }

    public String getMissileName() {
        return missileName;
    }

    /**
     * Same value as getMissileName.
     */
    public String getName() {
        return missileName;
    }

    public void setMissileName(String missileName) {
        this.missileName = missileName;
    }

    public String getPower() {
        return power;
    }

    /**
     * Power stays text as well; nothing here converts or checks it.
     */
    public void setPower(String power) {
        this.power = power;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    /**
     * Returned as text, so costs should be compared only after parsing; compared as strings, "9"
     * sorts after "10.5".
     */
    public String getRuby() {
        return ruby;
    }

    /**
     * Same value as getRuby.
     */
    public String getCost() {
        return ruby;
    }

    public void setRuby(String ruby) {
        this.ruby = ruby;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
