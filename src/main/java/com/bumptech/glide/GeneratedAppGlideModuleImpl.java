/*
 * Plugs the app's Glide module into Glide. The module's options, components and manifest setting
 * are passed straight through to it. Its request manager factory makes each RequestManager that
 * Glide builds through it a GlideRequests, so the app's own request class is what callers receive.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evravan.jewelflowpro.utils.helper_classes.GlideRequests;
import com.evravan.jewelflowpro.utils.helper_classes.JfAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module (JfAppGlideModule): Glide loads
 * this class by name and, through its factory, hands out GlideRequests. The build runs no
 * annotation processor, so it is kept in the source tree.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor, and every override below forwards to this instance.
     */
    private final JfAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new JfAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Delegates, so the options the app module sets on the builder take effect when Glide is
        // built from it.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module classes are excluded from those Glide collects.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // The four arguments go unchanged to GlideRequests, which the return type shows is
                // a RequestManager.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
