/*
 * Pairs two ShowEntity values, one under wish and one under url_img, as the content of a wish
 * message; neither is checked or defaulted.
 */
package com.elmetia.barchat.entity;

public class WishContent {
    ShowEntity wish;
    ShowEntity url_img;

    public ShowEntity getWish() {
        return wish;
    }

    public void setWish(ShowEntity wish) {
        this.wish = wish;
    }

    public ShowEntity getUrl_img() {
        return url_img;
    }

    public void setUrl_img(ShowEntity url_img) {
        this.url_img = url_img;
    }
}
