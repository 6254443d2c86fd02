package com.torrofen.model;

/**
 * One match in which a user won a coin: match number, the two teams, points, war points and date.
 * The teams set as TeamA and TeamB are read back as getTeamOne and getTeamTwo.
 */
public class CoinDetail {
	private String matchNo;
	private String teamA;
	private String teamB;
	private String points;
	private String matchDate;
	private String warPoints;

	public CoinDetail() {
	}

	public String getMatchNo() {
		return matchNo;
	}

	public void setMatchNo(String matchNo) {
		this.matchNo = matchNo;
	}

	public String getTeamOne() {
		return teamA;
	}

	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}

	public String getTeamTwo() {
		return teamB;
	}

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}

	public void setWarPoints(String warPoints) {
		this.warPoints = warPoints;
	}
}
