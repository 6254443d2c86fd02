package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

/**
 * One team's details, with its squad split into first and reserve lists. The getters hand back the
 * stored lists themselves, and unset fields stay null.
 */
public class TeamDetail {
	String name, ruby, city, stadium, coach;
	ArrayList<AuctionBid> firstSquad;
	ArrayList<AuctionBid> reserveSquad;

	public ArrayList<AuctionBid> getFirstSquad() {
		return firstSquad;
	}

	public ArrayList<AuctionBid> getReserveSquad() {
		return reserveSquad;
	}

	public String getStadium() {
		return stadium;
	}

	public String getCity() {
		return city;
	}

	public String getRuby() {
		return ruby;
	}

	public String getCoach() {
		return coach;
	}

	public String getName() {
		return name;
	}

	public void setFirstSquad(ArrayList<AuctionBid> firstSquad) {
		this.firstSquad = firstSquad;
	}

	public void setReserveSquad(ArrayList<AuctionBid> reserveSquad) {
		this.reserveSquad = reserveSquad;
	}

	public void setStadium(String stadium) {
		this.stadium = stadium;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setRuby(String ruby) {
		this.ruby = ruby;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}

	public void setName(String name) {
		this.name = name;
	}
}
