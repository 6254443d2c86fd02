package com.torrofen.MasterLeague.model;

/**
 * The stack's used rubies, hundred-plus and two-hundred-plus counts, average points and team
 * player points are kept as text. setNM, setAM, setHM, setStackNo, setFrom and setTo accept a
 * value but store nothing, and have no getters.
 */
public class MatchInfo {

	String hundredPlusCount, twoHundredPlusCount, usedRubies, averagePoints, teamPlayerPoints;

	public String getAveragePoints() {
		return averagePoints;
	}

	public String getTwoHundredPlusCount() {
		return twoHundredPlusCount;
	}

	public String getTeamPlayerPoints() {
		return teamPlayerPoints;
	}

	public String getUsedRubies() {
		return usedRubies;
	}

	public String getHundredPlusCount() {
		return hundredPlusCount;
	}

	public void setAveragePoints(String averagePoints) {
		this.averagePoints = averagePoints;
	}

	// value is not kept
	public void setNM(String nM) {
	}

	public void setTwoHundredPlusCount(String twoHundredPlusCount) {
		this.twoHundredPlusCount = twoHundredPlusCount;
	}

	// value is not kept
	public void setAM(String aM) {
	}

	public void setTeamPlayerPoints(String teamPlayerPoints) {
		this.teamPlayerPoints = teamPlayerPoints;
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

	public void setUsedRubies(String usedRubies) {
		this.usedRubies = usedRubies;
	}

	public void setHundredPlusCount(String hundredPlusCount) {
		this.hundredPlusCount = hundredPlusCount;
	}
}
