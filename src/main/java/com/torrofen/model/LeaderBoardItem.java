package com.torrofen.model;

/**
 * One past (stacked) leaderboard: its match range, the user's rank, rupees and war points, whether
 * it is complete, and its stack id. The adapter reads the range start as getStartPoint, the range
 * end as getEndPoint, the completion flag as getComplete and the war points as getWarPoints.
 */
public class LeaderBoardItem {
	private String startPoint;
	private String endPoint;
	private String rank;
	private String rupees;
	private String complete;
	private String userWarTotalPoints;
	private String stackId;

	public LeaderBoardItem() {
	}

	public String getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(String startPoint) {
		this.startPoint = startPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRupees(String rupees) {
		this.rupees = rupees;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getWarPoints() {
		return userWarTotalPoints;
	}

	public void setUserWarTotalPoints(String userWarTotalPoints) {
		this.userWarTotalPoints = userWarTotalPoints;
	}

	public String getStackId() {
		return stackId;
	}

	public void setStackId(String stackId) {
		this.stackId = stackId;
	}
}
