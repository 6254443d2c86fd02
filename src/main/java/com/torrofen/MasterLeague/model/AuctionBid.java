package com.torrofen.MasterLeague.model;

/**
 * One bid on an auctioned player: the bidding user, the bidder's team name and the ruby amount.
 * getName and getTeamName read the same value as getUserName; getBidAmount reads the ruby amount.
 */
public class AuctionBid {
	private String userId, userName, ruby;

	public AuctionBid() {
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getName() {
		return userName;
	}

	public String getTeamName() {
		return userName;
	}

	public String getBidAmount() {
		return ruby;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRuby(String ruby) {
		this.ruby = ruby;
	}
}
