package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

/**
 * Only the two team lists are kept; results and fixtures passed to their setters are dropped.
 */
public class Groups {
	ArrayList<TeamDetail> group1;
	ArrayList<TeamDetail> group2;

	public ArrayList<TeamDetail> getGroup2() {
		return group2;
	}

	public ArrayList<TeamDetail> getGroup1() {
		return group1;
	}

	// stored in group2 and read back through getGroup2()
	public void setGroup1(ArrayList<TeamDetail> group1) {
		this.group2 = group1;
	}

	// stored in group1 and read back through getGroup1()
	public void setGroup2(ArrayList<TeamDetail> group2) {
		this.group1 = group2;
	}

	// value is not kept
	public void setResults(ArrayList<AvailablePlayer> results2) {
	}

	// value is not kept
	public void setFixtures(ArrayList<ScoreEntry> group2) {
	}

}
