/*
 * DYBSDK.parise opens this address with a view intent; if no app takes it, the game gets
 * pariseFail.
 */
package com.dorrivan.integrate.bean;

/** What DYBSDK.parise opens: the page to praise. */
public class PariseParams {
    private String mainFaceUrl;

    public String getMainFaceUrl() { return mainFaceUrl; }
    public void setMainFaceUrl(String mainFaceUrl) { this.mainFaceUrl = mainFaceUrl; }
}
