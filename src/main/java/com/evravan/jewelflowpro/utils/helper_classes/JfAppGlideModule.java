package com.evravan.jewelflowpro.utils.helper_classes;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's generated API for it is GlideApp, GlideRequests, GlideRequest and
 * GlideOptions in this package (with com.bumptech.glide.GeneratedAppGlideModuleImpl); the build
 * runs no annotation processor, so those files are kept in the source tree.
 */
@GlideModule
public final class JfAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
