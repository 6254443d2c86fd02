package com.torrofen.Contest.model;

import java.util.ArrayList;

/**
 * One round's name, code, active flag and played entries. Text fields and entries start null, and
 * active starts false.
 */
public class ContestTeam {
    String name;
    String code;
    boolean active;

    public ArrayList<PlayedParticipant> getEntries() {
        return entries;
    }

    ArrayList<PlayedParticipant> entries;

    public boolean isActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setEntries(ArrayList<PlayedParticipant> entries) {
        this.entries = entries;
    }

    /**
     * Any text other than "true" (ignoring case), including null, leaves the team inactive.
     */
    public void setActive(String isActive) {
        this.active = Boolean.parseBoolean(isActive);
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setName(String name) {
        this.name = name;
    }


    // The parsed value is not stored.
    public void parseActiveFlag(String activeFlag) {
        Boolean.parseBoolean(activeFlag);
    }

    public void setRawValue(String value) {
    }

    public void setExtraValue(String value) {
    }
}
