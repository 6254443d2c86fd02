/*
 * Holds one fixture's home and away sides, venue, time and round, all as text. Each field is null
 * until its setter runs.
 */
package com.torrofen.MasterLeague.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances go through Java serialization; every field is a
 * String, which serializes as it is.
 */
public class FixtureInfo implements Serializable {

	String home, away, venue, time, round;

	public String getRound() {
		return round;
	}

	public String getAway() {
		return away;
	}

	public String getHome() {
		return home;
	}

	public String getVenue() {
		return venue;
	}

	public String getTime() {
		return time;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public void setAway(String away) {
		this.away = away;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// value is not kept
	public void setDate(String date) {
	}
}
