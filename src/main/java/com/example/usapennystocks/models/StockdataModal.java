/*
 * Holds one row of a stock list as strings: symbol, open, high, low, close, volume and percentage.
 * Each is set one by one and read back without conversion.
 */
package com.example.usapennystocks.models;

/**
 * One stock of a stock list, every value kept as the server's text.
 */
public class StockdataModal {

    /**
     * Nothing is parsed or checked here. Any sign, percent mark or number format is whatever the
     * caller stored, and unset values stay null.
     */
    private String symbol, open, high, low, close, volume, percentage;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
