package com.torrofen.MasterLeague.model;

/**
 * One group member with a role and player and team names. The email passed to setEmail and the id
 * passed to setPlayerId are dropped and cannot be read back.
 */
public class Member {
	String name, role, playerName, teamName;

	public String getPlayerName() {
		return playerName;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRole(String role) {
		this.role = role;
	}

	// value is not kept
	public void setEmail(String email) {
	}

	// value is not kept
	public void setPlayerId(String playerId) {
	}
}
