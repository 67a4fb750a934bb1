package com.elvivik.socsav.model;

import java.util.List;

/**
 * The user's milestones (badges), read by MilestonesDeserializer.
 */
public class MyMilestonesResult {
    /**
     * Stays null unless the deserializer sets it, so check it before use.
     */
    public List<Milestone> milestones;
}
