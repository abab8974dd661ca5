package com.fenrevan.purchaserapp.models;

public class SrdzComplainDetailBean {
}
