/*
 * Read-only data for one hotspot picture: its image url, link, size, an active time window, a
 * sales flag and a list of CoordinateInfo regions. Only getters exist, and nothing here converts
 * or checks the values.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

/**
 * One picture of a "Hotspot" component, with its clickable regions (in a 375-unit-wide space).
 */
public class HotSpotInfo {
    private String name;
    private String url;
    private String link;
    private float width;
    private float height;
    /**
     * The active window is kept as two raw strings, and no parsing or comparison happens in this
     * class.
     */
    private String componentActiveTimeFrom;
    private String componentActiveTimeTo;
    /**
     * Stays null unless filled, so a picture may carry no regions and a reader must check before
     * iterating.
     */
    private List<CoordinateInfo> coordinates;
    /**
     * The sales flag is an int rather than a boolean, and its values are not interpreted here.
     */
    private int isSales;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getComponentActiveTimeFrom() {
        return componentActiveTimeFrom;
    }

    public String getComponentActiveTimeTo() {
        return componentActiveTimeTo;
    }

    public List<CoordinateInfo> getCoordinates() {
        return coordinates;
    }

    public int getIsSales() {
        return isSales;
    }

    /**
     * One clickable rectangle given by x, y, width and height, with its own link string.
     */
    public static class CoordinateInfo {
        private float x;
        private float y;
        private float width;
        private float height;
        private String link;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public String getLink() {
            return link;
        }
    }
}
