// Stand-in for the Adjust SDK's event: it keeps the token, revenue and callback id for the Adjust stand-in's log.
package com.adjust.sdk;

public class AdjustEvent {
    final String token;
    double revenue;
    String currency;
    String callbackId;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
