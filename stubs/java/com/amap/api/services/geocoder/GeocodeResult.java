// Plain stand-in for the AMap SDK: the result of a forward geocoding query, a type only.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
