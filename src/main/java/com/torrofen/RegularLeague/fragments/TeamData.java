package com.torrofen.RegularLeague.fragments;

import java.util.ArrayList;
import java.util.List;

/**
 * The team being made, as ProtectFragment sends it: the three picked players and whether this is
 * the user's first team.
 */
public class TeamData {

    public static List<String> playerIds = new ArrayList<>();
    public static boolean isTeamForFirstTime;
}
