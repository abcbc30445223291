/*
 * Groups one bus line's names, times and station count with lists of devices, sites and live
 * vehicle points, exposed as public fields with no accessors or checks.
 */
package com.talnevo.bus.model;

import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.io.Serializable;
import java.util.List;

public class RealBusInfo1 implements Serializable{

    public int lineId;
    public String busLineName;
    public boolean isBeFavorite;
    public String startStationName;
    public String endStationName;
    public String firstTime;
    public String lastTime;
    public int siteCount;
    public List<DeviceInfo> devices;// 设备信息
    public List<RealSiteInfo> sites;// 站点信息
    public List<RealTimeLinePointBean> realtimeLinePointses;//实时通车车辆信息
}
