/*
 * Builds one bus-ride row of a transit route from an AMap RouteBusLineItem. The row shows the line
 * name, the departure and arrival stations, and a "途径N站" label that expands or collapses the list
 * of intermediate stations. The constructor stores the item before calling initView, which
 * inflates the layout into this view and fills it from that item.
 */
package com.talnevo.bus.ui.transfer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;

public class BusView extends LinearLayout {


    @BindView(R.id.bus_name)
    TextView busName;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.way_station)
    TextView wayStation;
    @BindView(R.id.end_station_name)
    TextView endStationName;
    @BindView(R.id.expandable_text)
    TextView expandableText;

    /**
     * Toggle state for the station list. False means collapsed, matching the bottom-arrow icon the
     * click handler sets when it collapses.
     */
    private boolean isExpand = false;

    private final RouteBusLineItem item;

    public BusView(Context context, RouteBusLineItem item) {
        super(context);

        this.item = item;
        initView(context);
    }

    /**
     * Returns a new array in reverse order and leaves a unchanged. For example, {"A","B","C"}
     * gives {"C","B","A"}, and an empty array gives an empty one.
     */
    public String[] arrayReverse(String[] a) {
        String[] b = new String[a.length];
        for (int i = 0; i < a.length; i++) {
            b[i] = a[a.length - i - 1];
        }
        return b;
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.route_bus_item, this);
        ButterKnife.bind(this, view);
        busName.setText(item.getBusLineName());
        startStationName.setText(item.getDepartureBusStation().getBusStationName());
        if (item.getPassStationNum() > 0) {
            wayStation.setText("途径" + item.getPassStationNum() + "站");

            // Station names are joined with newlines, one per line. With three stations the text
            // is "A\nB\nC", so a max line count equal to the pass count shows them all.
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < item.getPassStations().size(); i++) {


                if (i != 0) {
                    stringBuilder.append("\n");
                }

                stringBuilder.append(item.getPassStations().get(i).getBusStationName());

            }
            expandableText.setText(stringBuilder.toString());

        } else {
            // With no pass stations the label is hidden, so the click listener below cannot be
            // reached by tapping it.
            wayStation.setVisibility(View.GONE);
        }
        wayStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collapsing sets the max lines to 0, which hides every line. Expanding allows one
                // line per passed station.
                if (isExpand) {

                    expandableText.setMaxLines(0);
                    wayStation.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.bottom_arrow), null);
                } else {

                    expandableText.setMaxLines(item.getPassStationNum());
                    wayStation.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.top_arrow), null);
                }

                isExpand = !isExpand;
            }
        });

        endStationName.setText(item.getArrivalBusStation().getBusStationName());
    }
}
