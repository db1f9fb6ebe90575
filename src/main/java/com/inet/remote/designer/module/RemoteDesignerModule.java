/*
 * Describes the remote designer as a module for a module manager, with a localized name and
 * description, a fixed path, size-based icons, a required permission and an Angular type that
 * returns no content object. Whether it counts as internal depends on the current license key.
 */
package com.inet.remote.designer.module;

import com.inet.classloader.I18nMessages;
import com.inet.permissions.Permission;
import com.inet.remote.designer.RemoteDesignerServerPlugin;
import com.inet.remote.gui.IModule;
import com.inet.remote.gui.ModuleManager;
import com.inet.report.config.LicenseKeyInfo;

import java.net.URL;

public class RemoteDesignerModule implements IModule {

    /**
     * Message keys resolve against the LanguageResources bundle, located relative to this class.
     */
    public final static I18nMessages MESSAGES = new I18nMessages("com.inet.remote.designer.module.i18n.LanguageResources", RemoteDesignerModule.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return MESSAGES.getMsg("module.remotedesigner.name");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath() {
        return "/remotedesigner";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return MESSAGES.getMsg("module.remotedesigner.description");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URL getBigIconUrl(int size) {
        // Sizes act as upper bounds, not exact matches: 20 gives the 32 pixel image, 40 the 48
        // pixel one, 100 the 128 pixel one. The relative paths resolve inside this class's
        // package.
        if (size <= 32) {
            return getClass().getResource("images/designer_32.png");
        } else if (size <= 48) {
            return getClass().getResource("images/designer_48.png");
        } else {
            return getClass().getResource("images/designer_128.png");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInternal() {
        // The module is internal unless the current license key reports the plus edition.
        return !LicenseKeyInfo.getCurrent().isPlus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Permission getRequiredPermission() {
        return RemoteDesignerServerPlugin.PERMISSION_REMOTEDESIGNER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getContent(ModuleManager manager) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TYPE getType() {
        return TYPE.ANGULAR;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getColor() {
        return "#8D74D3";
    }
}
