// Plain stand-in for the AMap SDK: a View drawing markers as dots with titles and lines as strokes, fitted to all points; a tap reports the LatLng under it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends View {

    // Shown when the map holds no point (the app's default region).
    private static final double DEFAULT_LAT = 31.7277;
    private static final double DEFAULT_LNG = 115.8786;
    private static final double DEFAULT_SPAN = 0.04;
    private static final double MIN_SPAN = 0.01;
    private static final int[] DOT_COLORS = {0xFF3F51B5, 0xFFE91E63, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0, 0xFF009688};

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    // Projection: x = width/2 + (lng - centerLng) * lngScale, y = height/2 - (lat - centerLat) * latScale.
    private double centerLat;
    private double centerLng;
    private double latScale;
    private double lngScale;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle methods have empty bodies in this stub. In the AMap SDK, the host passes its
     * own lifecycle to them so the map can create, pause, resume, save and release its rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private void fitProjection() {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker marker : map.markers) {
            LatLng p = marker.getPosition();
            if (p == null) continue;
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        for (Polyline line : map.polylines) {
            for (LatLng p : line.getPoints()) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        double latSpan;
        double lngSpan;
        if (minLat > maxLat) {
            centerLat = DEFAULT_LAT;
            centerLng = DEFAULT_LNG;
            latSpan = DEFAULT_SPAN;
            lngSpan = DEFAULT_SPAN;
        } else {
            centerLat = (minLat + maxLat) / 2;
            centerLng = (minLng + maxLng) / 2;
            latSpan = Math.max(maxLat - minLat, MIN_SPAN);
            lngSpan = Math.max(maxLng - minLng, MIN_SPAN);
        }
        // One scale for both axes (a degree of longitude is shorter by cos(latitude)), with a margin.
        double cos = Math.cos(Math.toRadians(centerLat));
        float margin = 48 * density;
        double w = Math.max(getWidth() - 2 * margin, 1);
        double h = Math.max(getHeight() - 2 * margin, 1);
        latScale = Math.min(w / (lngSpan * cos), h / latSpan);
        lngScale = latScale * cos;
    }

    private float toX(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - centerLng) * lngScale);
    }

    private float toY(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - centerLat) * latScale);
    }

    /** The point shown at view coordinates (x, y). */
    LatLng fromScreen(float x, float y) {
        fitProjection();
        return new LatLng(centerLat - (y - getHeight() / 2.0) / latScale,
                centerLng + (x - getWidth() / 2.0) / lngScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        if (getWidth() <= 0 || getHeight() <= 0) return;
        // Unlike the SDK's map, which stays where its camera was last moved, this stub refits the
        // view to every marker and line on each draw and each tap. Adding one point can therefore
        // shift and rescale the whole map.
        fitProjection();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            LatLng last = null;
            for (LatLng p : line.getPoints()) {
                if (last != null) canvas.drawLine(toX(last), toY(last), toX(p), toY(p), paint);
                last = p;
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float radius = 6 * density;
        for (Marker marker : map.markers) {
            LatLng p = marker.getPosition();
            if (p == null) continue;
            int color = Color.RED;
            if (marker.getOptions().getIcon() != null) {
                color = DOT_COLORS[(marker.getOptions().getIcon().getResId() & 0x7fffffff) % DOT_COLORS.length];
            }
            paint.setColor(color);
            canvas.drawCircle(toX(p), toY(p), radius, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getTitle(), toX(p), toY(p) + radius + 14 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a map click here, even at the end of a drag, and there is no
        // panning or zooming. In the SDK a drag moves the map instead of reporting a click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (map.onMapClickListener != null) {
                map.onMapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
