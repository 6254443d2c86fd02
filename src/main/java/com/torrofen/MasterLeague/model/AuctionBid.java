package com.torrofen.MasterLeague.model;

/**
 * One bid on an auctioned player: the bidding user, the bidder's team name and the ruby amount.
 * getName and getTeamName read the same value as getUserName.
 */
public class AuctionBid {
	private String userId, userName, bidAmount;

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
		return bidAmount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
}
