/*
 * Holds a list of ContestDetail items that starts null; setItems keeps the given list itself
 * rather than a copy.
 */
package com.torrofen.Contest.model;

import com.torrofen.model.AvailableContestModel;

import java.util.ArrayList;

public class ContestGroup {
    ArrayList<ContestDetail> items;

    public ArrayList<ContestDetail> getItems() {
        return items;
    }

    public void setItems(ArrayList<ContestDetail> items) {
        this.items = items;
    }

    public void applyFilters(ArrayList<AvailableContestModel> list) {
    }
}
