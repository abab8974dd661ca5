package com.fenrevan.purchaserapp.models;

public class TreasureDetailBean {
}
