package com.fenrevan.purchaserapp.models;

public class UserOrderInfoBean {
    private int wait_pay;
    private int wait_send;
    private int wait_receive;
    private int finish;

    public int getWait_pay() { return wait_pay; }
    public int getWait_send() { return wait_send; }
    public int getWait_receive() { return wait_receive; }
    public int getFinish() { return finish; }
}
