/*
 * A plain data holder for ad placement settings: a general placement string, a cycle limit and an
 * ad type code. The defaults are an empty string and zeros.
 */
package com.tf.luckcow.entity.common;

public class AdPlot {
    private String adPlotGeneral = "";
    private int cycleLimit;
    private int adType;

    public String getAdPlotGeneral() {
        return adPlotGeneral;
    }

    public void setAdPlotGeneral(String adPlotGeneral) {
        this.adPlotGeneral = adPlotGeneral;
    }

    public int getCycleLimit() {
        return cycleLimit;
    }

    public void setCycleLimit(int cycleLimit) {
        this.cycleLimit = cycleLimit;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
