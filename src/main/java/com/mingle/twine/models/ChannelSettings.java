/*
 * Holds the choices offered to each picker, one list per picker, set once in the constructor and
 * read by the SelectionFragment subclasses through the getters. The getters return the stored
 * lists themselves, so the order given here is the order of the rows, and a change to a returned
 * list shows in every later picker.
 */
package com.mingle.twine.models;

import java.util.List;

/** The options that the app's server offers the user's channel, one list a picker. */
public class ChannelSettings {

    private final List<AvailableItem> religions;
    private final List<AvailableItem> religionSeriousness;
    private final List<String> lookingForGenders;
    private final List<Integer> lookingForDistances;
    private final List<String> lookingForCountries;
    private final List<AvailableItem> ethnicities;

    public ChannelSettings(List<AvailableItem> religions, List<AvailableItem> religionSeriousness,
                           List<String> lookingForGenders, List<Integer> lookingForDistances,
                           List<String> lookingForCountries, List<AvailableItem> ethnicities) {
        this.religions = religions;
        this.religionSeriousness = religionSeriousness;
        this.lookingForGenders = lookingForGenders;
        // Distances are bare integers; DistanceFragment formats each one into a row and appends a
        // no-limit row after them.
        this.lookingForDistances = lookingForDistances;
        this.lookingForCountries = lookingForCountries;
        this.ethnicities = ethnicities;
    }

    public List<AvailableItem> getReligions() {
        return religions;
    }

    public List<AvailableItem> getReligionSeriousness() {
        return religionSeriousness;
    }

    public List<String> getLookingForGenders() {
        return lookingForGenders;
    }

    public List<Integer> getLookingForDistances() {
        return lookingForDistances;
    }

    public List<String> getLookingForCountries() {
        return lookingForCountries;
    }

    public List<AvailableItem> getEthnicities() {
        return ethnicities;
    }
}
