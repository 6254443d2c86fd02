package com.torrofen.MasterLeague.model;

import java.util.ArrayList;

/**
 * A named group with a code and a member list. getMembers hands back the stored list itself, which
 * stays null until setMembers.
 */
public class Group {
	String name;

	public ArrayList<Member> getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	String code;

	ArrayList<Member> members;

	public void setMembers(ArrayList<Member> members) {
		this.members = members;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
