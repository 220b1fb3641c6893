package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.isPostGps; the app builds none yet.
 */
public class IsPostGps {
}
