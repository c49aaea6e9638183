package cn.brimetec.chat.kit;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's processor writes GlideApp and GlideRequest beside this module.
 */
@GlideModule
public final class WfcGlideModule extends AppGlideModule {
}
