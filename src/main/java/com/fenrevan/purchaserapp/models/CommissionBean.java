package com.fenrevan.purchaserapp.models;

public class CommissionBean {
}
