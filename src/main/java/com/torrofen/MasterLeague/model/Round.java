package com.torrofen.MasterLeague.model;

import java.util.ArrayList;
import java.util.List;

/**
 * getMatches hands back the stored list itself, so changes through it change this round. It is
 * null until setMatches.
 */
public class Round {
	String title;
	ArrayList<Prize> matches;

	public String getTitle() {
		return title;
	}

	public List<Prize> getMatches() {
		return matches;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMatches(ArrayList<Prize> list) {
		this.matches = list;
	}
}
