// Plain stand-in for the AMap SDK: the result of a drive route query, a type only.
package com.amap.api.services.route;

import java.io.Serializable;

public class DriveRouteResult implements Serializable {
}
