package com.altator.travel.model.entity.netentity;

/**
 * How many alarms of a type a trip had.
 */
public class Warning {

    private int type;
    private int count;

    /**
     * Type first, then count. Both are ints, so a swap compiles.
     */
    public Warning(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
