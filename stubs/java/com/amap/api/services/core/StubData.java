// Plain stand-in for the AMap SDK: internal helper of the search stand-ins, reads "lines" of the data file (property stubs.data).
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public final class StubData {

    public static class Station {
        public String id;
        public String name;
        public double latitude;
        public double longitude;
    }

    public static class Line {
        public String lineId;
        public String lineName;
        public List<Station> up;
        public List<Station> down;
    }

    private static class Data {
        List<Line> lines;
    }

    private StubData() {
    }

    /** The lines of the data file, read afresh; none when the file is missing. */
    public static List<Line> lines() {
        File file = new File(System.getProperty("stubs.data", "stubs/server/data.json"));
        if (!file.isFile()) return new ArrayList<>();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            Data data = new Gson().fromJson(reader, Data.class);
            return data == null || data.lines == null ? new ArrayList<Line>() : data.lines;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stations of a line in one direction, in order (udType 1 up, 2 down); empty when none. */
    public static List<Station> stations(Line line, int udType) {
        List<Station> stations = udType == 1 ? line.up : line.down;
        return stations == null ? new ArrayList<Station>() : stations;
    }

    /** Metres between a station and a point. */
    public static float distance(Station station, LatLonPoint point) {
        return AMapUtils.calculateLineDistance(new LatLng(station.latitude, station.longitude),
                new LatLng(point.getLatitude(), point.getLongitude()));
    }
}
