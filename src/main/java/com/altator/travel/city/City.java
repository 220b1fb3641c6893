package com.altator.travel.city;

/**
 * One city of the picker: its name (n) and its pinyin (py), as in the citys JSON.
 */
public class City {

    /**
     * Filled by the JSON parser from the keys "n" and "py".
     */
    public String n;
    public String py;

    public String getN() {
        return n;
    }

    public String getPy() {
        return py;
    }
}
