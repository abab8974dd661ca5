package com.fenrevan.purchaserapp.models;

public class SrdzExpressBean {
}
