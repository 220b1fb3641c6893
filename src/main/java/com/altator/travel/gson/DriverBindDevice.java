package com.altator.travel.gson;

/**
 * Result of driverBindDevice: the user's terminals with their vehicles, as getAppUserDevices gives them.
 */
public class DriverBindDevice extends GetAppUserDevices {
}
