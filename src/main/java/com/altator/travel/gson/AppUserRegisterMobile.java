package com.altator.travel.gson;

/**
 * Result of appUserRegisterMobile (login by SMS code): the session, as v20thirdSignin gives it.
 */
public class AppUserRegisterMobile extends ThirdSignin {
}
