/*
 * Real-time state of one line: names, first and last times, favorite flag, and lists of its buses,
 * stops and track points, all Serializable together.
 */
package com.talnevo.bus.model;

import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.io.Serializable;
import java.util.List;

public class RealBusInfo implements Serializable {

    public String lineId;
    public String busLineName;
    public boolean isBeFavorite;
    public String startStationName;
    public String endStationName;
    public String firstTime;
    public String lastTime;
    public List<DeviceInfo> devices;// 设备信息
    public List<RealSiteInfo> sites;// 站点信息
    public List<RealTimeLinePointBean> realtimeLinePointses;// 线路轨迹点

    @Override
    public String toString() {
        // Prints counts, not the lists themselves, and a null list counts as 0. Example: 12 sites
        // and null devices give "sites=12, devices=0".
        return "RealBusInfo{lineId=" + lineId + ", busLineName=" + busLineName + ", sites="
                + (sites == null ? 0 : sites.size()) + ", devices=" + (devices == null ? 0 : devices.size()) + "}";
    }
}
