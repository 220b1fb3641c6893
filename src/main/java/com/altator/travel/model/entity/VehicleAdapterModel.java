/*
 * Pairs a VehicleSelectedAdapter with a list of VehicleModel so both can be passed as one value.
 * VehicleSelectedAdapter.setList clears and refills its own list, so this list follows those
 * changes only if it is that same instance.
 */
package com.altator.travel.model.entity;

import com.altator.travel.model.adapter.VehicleSelectedAdapter;

import java.util.List;

public class VehicleAdapterModel {
    private VehicleSelectedAdapter vehicleSelectedAdapter;
    private List<VehicleModel> vehicleModelList;

    public VehicleAdapterModel(VehicleSelectedAdapter vehicleSelectedAdapter, List<VehicleModel> vehicleModelList) {
        this.vehicleSelectedAdapter = vehicleSelectedAdapter;
        this.vehicleModelList = vehicleModelList;
    }

    public VehicleSelectedAdapter getVehicleSelectedAdapter() {
        return vehicleSelectedAdapter;
    }

    public void setVehicleSelectedAdapter(VehicleSelectedAdapter vehicleSelectedAdapter) {
        this.vehicleSelectedAdapter = vehicleSelectedAdapter;
    }

    public List<VehicleModel> getVehicleModelList() {
        return vehicleModelList;
    }

    public void setVehicleModelList(List<VehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
    }
}
