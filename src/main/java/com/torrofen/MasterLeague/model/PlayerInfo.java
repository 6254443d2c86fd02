package com.torrofen.MasterLeague.model;

/**
 * Fields are public and there are no setters, so values are assigned directly.
 */
public class PlayerInfo {
	public String id, name, position, team;

	public String getPosition() {
		return position;
	}

	public String getName() {
		return name;
	}

	public String getTeam() {
		return team;
	}

	public String getId() {
		return id;
	}
}
