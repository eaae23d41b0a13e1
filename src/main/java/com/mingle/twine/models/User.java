/*
 * Carries the channel settings that SelectionFragment reads; null settings make every picker show
 * no rows.
 */
package com.mingle.twine.models;

/** The signed-in user, as far as the pickers read it. */
public class User {

    private final ChannelSettings channelSettings;

    public User(ChannelSettings channelSettings) {
        this.channelSettings = channelSettings;
    }

    public ChannelSettings getChannelSettings() {
        return channelSettings;
    }
}
