package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.isAuthenticity (a correction of road information); the app builds none yet.
 */
public class Authenticity {
}
