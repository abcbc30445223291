package com.talnevo.bus.model;

/**
 * The same GetSates row as StationNameBean.
 */
public class GetSiteInfo extends StationNameBean {
}
