/*
 * Holds one recorded track point: coordinates, speed, timestamp, distance and text tags, stored
 * with Java serialization. Instances come either from the no-argument constructor plus setters, or
 * from the private constructor that copies every field from a Builder. changeLatLng rewrites the
 * coordinates in place and returns the same object, so calls can be chained.
 */
package com.mibetro.midrive.base.map.model;

import java.io.Serializable;

public class WheelPathPoint implements Serializable {
    private double wgLat;
    private double wgLon;
    private float speed;
    private long timestamp;
    private String mark;
    private double distance;
    private String path;
    private String startPoint;

    /**
     * 切换经纬度
     */
    public WheelPathPoint changeLatLng(double lat, double lon){
        wgLat = lat;
        wgLon = lon;
        return this;
    }

    @Override
    public String toString() {
        // Gives only the coordinates, latitude first; for example 31.2 and 121.5 become
        // "31.2,121.5".
        return wgLat + "," + wgLon;
    }

    /**
     * Copies each of the Builder's eight fields, including startPoint. startPoint has no setter,
     * so this constructor is the only way it gets a value.
     */
    private WheelPathPoint(Builder builder) {
        wgLat = builder.wgLat;
        wgLon = builder.wgLon;
        speed = builder.speed;
        distance = builder.distance;
        timestamp = builder.timestamp;
        path = builder.path;
        mark = builder.mark;
        startPoint = builder.startPoint;
    }

    public WheelPathPoint() {
    }

    public double getDistance() {
        return distance;
    }

    public String getMark() {
        return mark;
    }


    public String getPath() {
        return path;
    }

    public float getSpeed() {
        return speed;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPath(String path){
        this.path = path;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }

    /**
     * Builder is abstract and its eight fields are private. The enclosing class's private
     * constructor reads them directly, which Java allows for a nested class's private members.
     */
    abstract public static class Builder {
        private double wgLat;
        private double wgLon;
        private float speed;
        private long timestamp;
        private String path;
        private String mark;
        private double distance;
        private String startPoint;
    }
}
