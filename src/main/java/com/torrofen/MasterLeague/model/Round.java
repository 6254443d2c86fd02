package com.torrofen.MasterLeague.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One team playing today with its players. getPlayers hands back the stored list itself, so
 * changes through it change this team. It is null until setPlayers.
 */
public class Round {
	String teamName;
	ArrayList<Prize> players;

	public String getTeamName() {
		return teamName;
	}

	public List<Prize> getPlayers() {
		return players;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setPlayers(ArrayList<Prize> list) {
		this.players = list;
	}
}
