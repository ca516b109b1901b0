package com.evravan.jewelflowpro.utils.helper_classes;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type of the generated API; GlideRequests keeps its default options in it.
 */
public final class GlideOptions extends RequestOptions {
}
