/*
 * Immutable pair of a league name and a cpm; a list of these is given to sendBiddingResult as the
 * top two ready ads of a round.
 */
package com.zx.sdk.model;

/**
 * A ready ad in a bidding round: its network (league) and price in cents.
 */
public class ReadyAdPosition {
    private final String league;
    private final int cpm;

    public ReadyAdPosition(String league, int cpm) {
        this.league = league;
        this.cpm = cpm;
    }

    public String getLeague() {
        return league;
    }

    public int getCpm() {
        return cpm;
    }
}
