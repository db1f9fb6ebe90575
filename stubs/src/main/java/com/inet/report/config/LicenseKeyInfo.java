package com.inet.report.config;

/**
 * Stand-in of the host's licence information (the host server can't be had). A licence stand-in
 * refuses: no key is ever a Plus key.
 */
public class LicenseKeyInfo
{
    private static final LicenseKeyInfo CURRENT = new LicenseKeyInfo();

    /** @return the licence in use */
    public static LicenseKeyInfo getCurrent()
    {
        return CURRENT;
    }

    /** @return false: the stand-in knows no Plus licence */
    public boolean isPlus()
    {
        return false;
    }
}
