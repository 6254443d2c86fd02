/*
 * Setter-less record of one player's id, name, total points and used rubies, all as text and set
 * through the public fields.
 */
package com.torrofen.MasterLeague.model;

public class PlayerInfo {
	public String id, name, totalPoints, usedRubies;

	public String getTotalPoints() {
		return totalPoints;
	}

	public String getName() {
		return name;
	}

	public String getUsedRubies() {
		return usedRubies;
	}

	public String getId() {
		return id;
	}
}
