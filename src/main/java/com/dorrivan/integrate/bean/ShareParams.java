/*
 * DYBSDK.share stores the bitmap in the media store and sends its address. A bitmap that the store
 * cannot take ends in shareFail.
 */
package com.dorrivan.integrate.bean;

import android.graphics.Bitmap;

/** What DYBSDK.share sends: an image, and the channel it is meant for. */
public class ShareParams {
    private Bitmap shareBitmap;
    private int shareChannel;

    public Bitmap getShareBitmap() { return shareBitmap; }
    public void setShareBitmap(Bitmap shareBitmap) { this.shareBitmap = shareBitmap; }
    public void setShareChannel(int shareChannel) { this.shareChannel = shareChannel; }
}
