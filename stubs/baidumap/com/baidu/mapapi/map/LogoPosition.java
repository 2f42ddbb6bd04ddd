// Stand-in for the Baidu map SDK's logo placements (the name is spelled as the code uses it).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
