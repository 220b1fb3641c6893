/*
 * Carries an AMap truck route result and a drive route result together, so one object can return
 * both kinds of route. The constructor accepts either as null, so callers should check the one
 * they read.
 */
package com.altator.travel.model.entity;

import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.TruckRouteRestult;

public class TruckModel {
    private TruckRouteRestult truckRouteRestult;
    private DriveRouteResult driveRouteResult;

    public TruckModel(TruckRouteRestult truckRouteRestult, DriveRouteResult driveRouteResult) {
        this.truckRouteRestult = truckRouteRestult;
        this.driveRouteResult = driveRouteResult;
    }

    public TruckRouteRestult getTruckRouteRestult() {
        return truckRouteRestult;
    }

    public void setTruckRouteRestult(TruckRouteRestult truckRouteRestult) {
        this.truckRouteRestult = truckRouteRestult;
    }

    public DriveRouteResult getDriveRouteResult() {
        return driveRouteResult;
    }

    public void setDriveRouteResult(DriveRouteResult driveRouteResult) {
        this.driveRouteResult = driveRouteResult;
    }
}
