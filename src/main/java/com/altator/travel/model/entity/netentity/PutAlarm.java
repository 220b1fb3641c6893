package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.putAalarm; the app builds none yet.
 */
public class PutAlarm {
}
