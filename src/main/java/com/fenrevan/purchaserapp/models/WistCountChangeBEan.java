package com.fenrevan.purchaserapp.models;

public class WistCountChangeBEan {
    private int position;
    private int count;

    public WistCountChangeBEan(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() { return position; }
    public int getCount() { return count; }
}
