package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.changePwd; the app builds none yet.
 */
public class ChangePwd {
}
