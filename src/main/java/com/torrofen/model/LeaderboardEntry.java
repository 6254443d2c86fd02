package com.torrofen.model;

/**
 * One leaderboard row: a user's team name, id, points, medal counts and profile picture path.
 * Callers read the team name and the id under several names; each pair reads the same field.
 * Fields start as "" because not every screen fills them all and the adapters call equals on them.
 */
public class LeaderboardEntry {
	public String teamName = "";
	private String uid = "";
	private String points = "";
	private String warPoints = "";
	private String goldCoins = "";
	private String silverCoins = "";
	private String bronzeCoins = "";
	private String profilePic = "";

	public LeaderboardEntry() {
	}

	public String getTeamName() {
		return teamName;
	}

	public String getUserTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setUserTeamName(String userTeamName) {
		this.teamName = userTeamName;
	}

	public String getUid() {
		return uid;
	}

	public String getUserId() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getWarPoints() {
		return warPoints;
	}

	public void setWarPoints(String warPoints) {
		this.warPoints = warPoints;
	}

	public String getGoldCount() {
		return goldCoins;
	}

	public void setGoldCoins(String goldCoins) {
		this.goldCoins = goldCoins;
	}

	public String getSilverCount() {
		return silverCoins;
	}

	public void setSilverCoins(String silverCoins) {
		this.silverCoins = silverCoins;
	}

	public String getBronzeCount() {
		return bronzeCoins;
	}

	public void setBronzeCoins(String bronzeCoins) {
		this.bronzeCoins = bronzeCoins;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
}
