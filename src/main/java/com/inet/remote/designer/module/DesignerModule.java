/*
 * Describes the remote designer as an Angular module at "/remotedesigner", the same path the
 * servlet serves. Name and description come from a shared message bundle, icons are picked by
 * requested width, and access needs the remote designer permission. getIconUrl and getContent
 * return null.
 */
package com.inet.remote.designer.module;

import com.inet.classloader.I18nMessages;
import com.inet.permissions.Permission;
import com.inet.remote.designer.RemoteDesignerServerPlugin;
import com.inet.remote.gui.IModule;
import com.inet.remote.gui.ModuleManager;
import com.inet.report.config.LicenseKeyInfo;

import java.net.URL;

public class DesignerModule implements IModule{

	/**
	 * Loaded once and shared; both name and description keys are looked up in this bundle.
	 */
	public static final I18nMessages MESSAGES = new I18nMessages( "com.inet.remote.designer.module.i18n.LanguageResources", DesignerModule.class );
	
	@Override
	public String getName() {
		return MESSAGES.getMsg( "module.remotedesigner.name" );
	}

	@Override
	public String getPath() {
		return "/remotedesigner";
	}

	@Override
	public String getDescription() {
		return MESSAGES.getMsg( "module.remotedesigner.description" );
	}

	@Override
	public String getIconUrl() {
		return null;
	}

    @Override
    public URL getBigIconUrl(int width)
    {
    	// Widths up to 32 get the 32-pixel icon, up to 48 the 48-pixel one, and anything larger,
    	// say 100, the 128-pixel icon.
    	if( width <= 32 )
    	{
    		return this.getClass().getResource("images/designer_32.png");
    	}
        else if( width <= 48 )
        {
        	return this.getClass().getResource("images/designer_48.png");
        }
        else
        {
        	return this.getClass().getResource("images/designer_128.png");
        }
    }
    
    @Override
    public boolean isInternal()
    {
        // The module counts as internal whenever the current license key is not a plus license.
        return !(LicenseKeyInfo.getCurrent().isPlus());
    }
    
    @Override
	public Permission getRequiredPermission() {
		return RemoteDesignerServerPlugin.PERMISSION_REMOTEDESIGNER;
	}
	
	@Override
    public Object getContent( ModuleManager manager )
    {
        return null;
    }
	
	@Override
	public TYPE getType() {
		return TYPE.ANGULAR;
	}

	@Override
	public String getColor() {
		return "#8D74D3";
	}
}
