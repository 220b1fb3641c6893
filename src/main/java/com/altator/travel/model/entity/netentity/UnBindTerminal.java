package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.unBindTerminal; the app builds none yet.
 */
public class UnBindTerminal {
}
