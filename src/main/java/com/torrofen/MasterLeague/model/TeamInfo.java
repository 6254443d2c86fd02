/*
 * Holds one team's short name, city, coach, full name, stadium and ruby value as text, plus its
 * roster of PlayerInfo. Every field is public and also has a getter. getPlayers returns the stored
 * list itself, and since players has no setter it can be filled only through the public field.
 */
package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

public class TeamInfo {
	/**
	 * ruby is kept as text like every other field here, so any arithmetic on it needs parsing
	 * first.
	 */
	public String shortName, city, coach, name, stadium, ruby;
	public ArrayList<PlayerInfo> players;

	public ArrayList<PlayerInfo> getPlayers() {
		return players;
	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getShortName() {
		return shortName;
	}

	public String getCoach() {
		return coach;
	}

	public String getRuby() {
		return ruby;
	}

	public String getStadium() {
		return stadium;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}

	public void setRuby(String ruby) {
		this.ruby = ruby;
	}

	public void setStadium(String stadium) {
		this.stadium = stadium;
	}

	// value is not kept
	public void setLogo(String logo) {
	}
}
