package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.getSMSLogin; the app builds none yet.
 */
public class SMSInfo {
}
