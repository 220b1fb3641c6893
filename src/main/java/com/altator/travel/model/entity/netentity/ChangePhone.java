package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.getSmsCodeChangePhone and changePhone; the app builds none yet.
 */
public class ChangePhone {
}
