package com.torrofen.MasterLeague.model;

/**
 * Teams, venue, date and score are kept as text. setNM, setAM, setHM, setStackNo, setFrom and setTo
 * accept a value but store nothing, and have no getters.
 */
public class MatchInfo {

	String homeTeam, awayTeam, venue, date, score;

	public String getDate() {
		return date;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public String getScore() {
		return score;
	}

	public String getVenue() {
		return venue;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setDate(String date) {
		this.date = date;
	}

	// value is not kept
	public void setNM(String nM) {
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	// value is not kept
	public void setAM(String aM) {
	}

	public void setScore(String score) {
		this.score = score;
	}

	// value is not kept
	public void setHM(String hM) {
	}

	// value is not kept
	public void setStackNo(String stackNo) {
	}

	// value is not kept
	public void setFrom(String from) {
	}

	// value is not kept
	public void setTo(String to) {
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}
}
