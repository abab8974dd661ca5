package com.fenrevan.purchaserapp.models;

public class SrdzCollectionAskToBuyBean {
}
