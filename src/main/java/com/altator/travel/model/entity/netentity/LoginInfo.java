package com.altator.travel.model.entity.netentity;

/**
 * Body of ApiService.login (regist_login); the app builds none yet.
 */
public class LoginInfo {
}
