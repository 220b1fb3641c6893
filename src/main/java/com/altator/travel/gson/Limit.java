package com.altator.travel.gson;

import java.util.List;

/**
 * Result of getCarNoLimit: whether the city is known, today's restricted last digits, or a text
 * such as "不限" when there are none.
 */
public class Limit {

    private boolean is_query;
    private List<Integer> limitNub;
    private String limitText;

    public boolean isIs_query() {
        return is_query;
    }

    /**
     * Empty when nothing is restricted; limitText then carries the text to show.
     */
    public List<Integer> getLimitNub() {
        return limitNub;
    }

    public String getLimitText() {
        return limitText;
    }
}
