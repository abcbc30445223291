// Plain stand-in for the AMap SDK: input tips from the data file, the distinct stations whose name holds the keyword (code 1000),
// then the lines whose name holds it, without a point (as bus-line tips come).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, which fetches tips online, this stub ignores the city and reads the
     * data file: each distinct station name holding the trimmed keyword, with its point, then each
     * line name holding it, with a null point, and it always reports code 1000.
     */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        Set<String> names = new HashSet<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        for (StubData.Line line : StubData.lines()) {
            for (int udType = 1; udType <= 2; udType++) {
                for (StubData.Station station : StubData.stations(line, udType)) {
                    if (station.name != null && station.name.contains(keyword) && names.add(station.name)) {
                        tips.add(new Tip(station.name, new LatLonPoint(station.latitude, station.longitude)));
                    }
                }
            }
        }
        for (StubData.Line line : StubData.lines()) {
            if (line.lineName != null && line.lineName.contains(keyword)) {
                tips.add(new Tip(line.lineName, null));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
