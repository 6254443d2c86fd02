/*
 * Pairs a team name with integer points and orders entries by points, highest first, so a sorted
 * list reads as a descending table.
 */
package com.torrofen.MasterLeague.model;

/**
 * Teams with equal points compare as 0, so a stable sort such as Collections.sort keeps them in
 * their input order.
 */
public class ScoreEntry implements Comparable<ScoreEntry> {
	String teamName;
	int points;

	/**
	 * A new entry starts with a null name and zero points until the setters run.
	 */
	public ScoreEntry() {
	}

	// higher points sort first
	@Override
	public int compareTo(ScoreEntry another) {
		// Equal points return 0, lower points return 1.
		if (this.points > another.points)
			return -1;
		else if (this.points == another.points)
			return 0;
		else
			return 1;
	}

	public int getPoints() {
		return points;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
}
