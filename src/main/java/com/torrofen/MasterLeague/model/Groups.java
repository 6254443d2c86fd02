/*
 * Holds two lists of TeamDetail lots: those still in auction and those already acquired. Each list
 * is null until its setter runs.
 */
package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

public class Groups {
	/**
	 * Both lists are stored by reference, so later edits to a passed-in list show through the
	 * getters.
	 */
	ArrayList<TeamDetail> inAuction;
	ArrayList<TeamDetail> acquired;

	public ArrayList<TeamDetail> getAcquired() {
		return acquired;
	}

	public ArrayList<TeamDetail> getInAuction() {
		return inAuction;
	}

	public void setAcquired(ArrayList<TeamDetail> acquired) {
		this.acquired = acquired;
	}

	public void setInAuction(ArrayList<TeamDetail> inAuction) {
		this.inAuction = inAuction;
	}

	// value is not kept
	public void setResults(ArrayList<AvailablePlayer> results) {
	}

	// value is not kept
	public void setFixtures(ArrayList<ScoreEntry> fixtures) {
	}

}
