/*
 * Two callbacks, for taken-player entries and given-player summaries; both bodies are empty.
 */
package com.torrofen.ImpactPlayer.model;

import java.util.List;

public class PlayerListCallback {

    public void onTakenPlayersLoaded(List<ImpactPlayerEntry> players){

    }

    public void onGivenPlayersLoaded(List<ImpactPlayerSummary> summaries){

    }
}
