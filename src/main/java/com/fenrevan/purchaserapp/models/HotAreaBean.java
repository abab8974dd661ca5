package com.fenrevan.purchaserapp.models;

public class HotAreaBean {
}
