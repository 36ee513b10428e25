// Stand-in for Google's mobile ads SDK (not served by any registry here): the banner size names,
// each a width and height in dp; a width of -1 is the screen's width.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
