package com.torrofen.MasterLeague.model;

/**
 * Name and amount are both text. An empty name is shown as "No one playing today." in the today
 * list.
 */
public class Prize {
	String playerName, amount;

	public String getPlayerName() {
		return playerName;
	}

	public String getAmount() {
		return amount;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
