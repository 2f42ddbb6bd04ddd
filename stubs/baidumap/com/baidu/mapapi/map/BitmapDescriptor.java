// Stand-in for the Baidu map's icon type (the code passes none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
