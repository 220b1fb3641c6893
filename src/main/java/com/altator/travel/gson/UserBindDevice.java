package com.altator.travel.gson;

/**
 * Result of userBindDevice: the user's terminals with their vehicles, as getAppUserDevices gives them.
 */
public class UserBindDevice extends GetAppUserDevices {
}
