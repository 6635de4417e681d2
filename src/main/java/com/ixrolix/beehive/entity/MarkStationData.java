package com.ixrolix.beehive.entity;

import java.util.List;

/**
 * The cars grouped on one map marker and the station they stand at (null when none). Java so
 * the list handed in as a Kotlin List can be read back as a MutableList.
 */
public class MarkStationData {
    private List<Car.CarDetail> carList;
    private Station.Data stationData;

    public MarkStationData(List<Car.CarDetail> carList, Station.Data stationData) {
        this.carList = carList;
        this.stationData = stationData;
    }

    public List<Car.CarDetail> getCarList() { return carList; }
    public Station.Data getStationData() { return stationData; }
}
