package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

/**
 * One auction lot: the player's name, id and team, the acquired date and a team name, with the bids
 * on an in-auction lot or the participants of an acquired one. The getters hand back the stored
 * lists themselves, and unset fields stay null.
 */
public class TeamDetail {
	String name, playerName, playerId, acquiredDate, playerTeam;
	ArrayList<AuctionBid> participants;
	ArrayList<AuctionBid> bids;

	public ArrayList<AuctionBid> getParticipants() {
		return participants;
	}

	public ArrayList<AuctionBid> getBids() {
		return bids;
	}

	public String getAcquiredDate() {
		return acquiredDate;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerTeam() {
		return playerTeam;
	}

	public String getName() {
		return name;
	}

	public void setParticipants(ArrayList<AuctionBid> participants) {
		this.participants = participants;
	}

	public void setBids(ArrayList<AuctionBid> bids) {
		this.bids = bids;
	}

	public void setAcquiredDate(String acquiredDate) {
		this.acquiredDate = acquiredDate;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerTeam(String playerTeam) {
		this.playerTeam = playerTeam;
	}

	public void setName(String name) {
		this.name = name;
	}
}
