package com.torrofen.MasterLeague.model;

/**
 * One player row with a name, points, acquired cost and acquired date. The email passed to setEmail
 * and the id passed to setPlayerId are dropped and cannot be read back.
 */
public class Member {
	String name, points, acquiredCost, acquiredDate;

	public String getAcquiredCost() {
		return acquiredCost;
	}

	public String getAcquiredDate() {
		return acquiredDate;
	}

	public String getName() {
		return name;
	}

	public String getPoints() {
		return points;
	}

	public void setAcquiredCost(String acquiredCost) {
		this.acquiredCost = acquiredCost;
	}

	public void setAcquiredDate(String acquiredDate) {
		this.acquiredDate = acquiredDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	// value is not kept
	public void setEmail(String email) {
	}

	// value is not kept
	public void setPlayerId(String playerId) {
	}
}
