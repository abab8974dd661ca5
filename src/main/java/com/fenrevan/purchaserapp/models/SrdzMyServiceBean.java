/*
 * Pairs two ints, serviceName and servicePic, both settable and readable; no rule here ties them
 * to any range.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzMyServiceBean {
    private int serviceName;
    private int servicePic;

    public void setServiceName(int serviceName) { this.serviceName = serviceName; }
    public void setServicePic(int servicePic) { this.servicePic = servicePic; }
    public int getServiceName() { return serviceName; }
    public int getServicePic() { return servicePic; }
}
