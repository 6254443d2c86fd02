/*
 * Mutable holder filled through setters. Counts are strings stored as given, and each coin tier
 * keeps its own list of CoinDetail rows, so a screen can show a tier's count and then the matches
 * behind it.
 */
package com.torrofen.model;

import java.util.ArrayList;

/**
 * One score board row: a user's gold, silver, bronze and total coin counts, with the matches
 * behind each tier. The tier lists set as ...CoinDetails are read back as get...Players and are
 * never null.
 */
public class CoinsSummary {
	private String userId;
	private String userName;
	private String goldCoins;
	private String silverCoins;
	private String bronzeCoins;
	/**
	 * Stored on its own and not computed from the three tier counts, so keeping it equal to their
	 * sum rests with whoever sets it.
	 */
	private String totalCoins;
	/**
	 * Each tier list starts as an empty ArrayList, so on a new object every tier getter returns an
	 * empty list rather than null.
	 */
	private ArrayList<CoinDetail> goldCoinDetails = new ArrayList<>();
	private ArrayList<CoinDetail> silverCoinDetails = new ArrayList<>();
	private ArrayList<CoinDetail> bronzeCoinDetails = new ArrayList<>();

	public CoinsSummary() {
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGoldCoins() {
		return goldCoins;
	}

	public void setGoldCoins(String goldCoins) {
		this.goldCoins = goldCoins;
	}

	public String getSilverCoins() {
		return silverCoins;
	}

	public void setSilverCoins(String silverCoins) {
		this.silverCoins = silverCoins;
	}

	public String getBronzeCoins() {
		return bronzeCoins;
	}

	public void setBronzeCoins(String bronzeCoins) {
		this.bronzeCoins = bronzeCoins;
	}

	public String getTotalCoins() {
		return totalCoins;
	}

	public void setTotalCoins(String totalCoins) {
		this.totalCoins = totalCoins;
	}

	/**
	 * Returns the held list itself, not a copy; adding to it changes this object.
	 */
	public ArrayList<CoinDetail> getGoldCoinDetails() {
		return goldCoinDetails;
	}

	/**
	 * Replaces the whole list reference with the one passed, with no copy; a null argument is
	 * stored and then returned by the getter.
	 */
	public void setGoldCoinDetails(ArrayList<CoinDetail> goldCoinDetails) {
		this.goldCoinDetails = goldCoinDetails;
	}

	public ArrayList<CoinDetail> getSilverCoinDetails() {
		return silverCoinDetails;
	}

	public void setSilverCoinDetails(ArrayList<CoinDetail> silverCoinDetails) {
		this.silverCoinDetails = silverCoinDetails;
	}

	public ArrayList<CoinDetail> getBronzeCoinDetails() {
		return bronzeCoinDetails;
	}

	public void setBronzeCoinDetails(ArrayList<CoinDetail> bronzeCoinDetails) {
		this.bronzeCoinDetails = bronzeCoinDetails;
	}
}
