/*
 * An advert: numeric id, title, image and link strings.
 */
package com.talnevo.bus.model;

public class AdvertDetail {

    public int id;
    public String title;
    public String advertImg;
    public String advertUrl;
}
