package com.torrofen.MasterLeague.model;

/**
 * Player name and team are both text. An empty name is shown as "No one playing today." in the
 * today list.
 */
public class Prize {
	String playerName, playerTeam;

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerTeam() {
		return playerTeam;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerTeam(String playerTeam) {
		this.playerTeam = playerTeam;
	}
}
