/*
 * Holds one passbook row's user id, coins, enumType, doa, match number, credit, transaction id and
 * note as strings, stored unparsed and null until set. Several fields sit behind names other than
 * their own, so a value set under one name is read back under another.
 */
package com.torrofen.model;

/**
 * One passbook row (rubies or rupees). Where callers use two names for one value, both names read
 * and write the same field.
 */
public class PassBookEntry {

    private String userId;
    /**
     * Read by getCoins and getAmount alike.
     */
    private String coins;
    private String enumType;
    /**
     * Set with setDoa and read with getDate.
     */
    private String doa;
    private String matchNo;
    /**
     * Read by both getCreditStatus and getCreditFlag, and holds whatever text was set, with no
     * mapping to a boolean.
     */
    private String credit;
    private String transactionId;
    private String note;

    public PassBookEntry() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoins() {
        return coins;
    }

    public String getAmount() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    /**
     * Writes the same enumType field as setEnumType, so the later of the two calls wins.
     */
    public void setEnum(String enumType) {
        this.enumType = enumType;
    }

    public String getDate() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getCreditStatus() {
        return credit;
    }

    public String getCreditFlag() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
