package com.fenrevan.purchaserapp.models;

public class SrdzComplainHistoryBean {
}
