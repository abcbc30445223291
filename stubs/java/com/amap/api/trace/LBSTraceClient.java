// Plain stand-in for the AMap SDK: the trace client, a type only (nothing calls it).
package com.amap.api.trace;

public class LBSTraceClient {
}
