package com.altator.travel.gson;

/**
 * Result of thirdLogin (a bound third-party identity): the session, as v20thirdSignin gives it.
 */
public class ThirdLogin extends ThirdSignin {
}
