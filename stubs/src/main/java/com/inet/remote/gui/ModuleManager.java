package com.inet.remote.gui;

/**
 * Stand-in of the host's web GUI module manager (the host server can't be had); the modules
 * served here build no content through it.
 */
public class ModuleManager
{
}
