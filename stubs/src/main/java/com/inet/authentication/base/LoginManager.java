package com.inet.authentication.base;

/**
 * Stand-in of the host's login manager (the host server can't be had; sign-in is not rebuilt):
 * what users may do, from the settings "login.changepassword" (default true) and "login.register"
 * (default false).
 */
public class LoginManager
{
    /** @return true if users may change their password */
    public static boolean isUserCanChangePassword()
    {
        return Boolean.parseBoolean( System.getProperty( "login.changepassword", "true" ) );
    }

    /** @return true if users may register themselves */
    public static boolean isUserCanRegister()
    {
        return Boolean.parseBoolean( System.getProperty( "login.register", "false" ) );
    }
}
