package com.torrofen.model;

/**
 * One row of the all-users war history: attacker, target, missile, success flag and attack time.
 */
public class ContactInfo {

    private String attackBy, attackOn, missileName, successful, attackTime;

    public ContactInfo() {
    }

    /**
     * The attacker ("AttackBy").
     */
    public String getAttackBy() {
        return attackBy;
    }

    public void setAttackBy(String attackBy) {
        this.attackBy = attackBy;
    }

    /**
     * The target ("AttackOn").
     */
    public String getAttackOn() {
        return attackOn;
    }

    public void setAttackOn(String attackOn) {
        this.attackOn = attackOn;
    }

    /**
     * The missile name.
     */
    public String getMissileName() {
        return missileName;
    }

    public void setMissileName(String missileName) {
        this.missileName = missileName;
    }

    public void setSuccessful(String successful) {
        this.successful = successful;
    }

    /**
     * The attack time ("AttackTime").
     */
    public String getAttackTime() {
        return attackTime;
    }

    public void setAttackTime(String attackTime) {
        this.attackTime = attackTime;
    }
}
