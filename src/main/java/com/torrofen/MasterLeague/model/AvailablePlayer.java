package com.torrofen.MasterLeague.model;

/**
 * A player open for bidding. getName reads the same value as getPlayerName.
 */
public class AvailablePlayer {
	private String playerName, playerId, team;

	public AvailablePlayer() {
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getName() {
		return playerName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getTeam() {
		return team;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setTeam(String team) {
		this.team = team;
	}
}
