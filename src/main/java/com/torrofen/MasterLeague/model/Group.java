package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

/**
 * One match with its number, its points and the players' points in it. getPlayerPoints hands back
 * the stored list itself, which stays null until setPlayerPoints.
 */
public class Group {
	String matchNo;

	public ArrayList<Member> getPlayerPoints() {
		return playerPoints;
	}

	public String getMatchNo() {
		return matchNo;
	}

	public String getPoints() {
		return points;
	}

	String points;

	ArrayList<Member> playerPoints;

	public void setPlayerPoints(ArrayList<Member> playerPoints) {
		this.playerPoints = playerPoints;
	}

	public void setMatchNo(String matchNo) {
		this.matchNo = matchNo;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}
