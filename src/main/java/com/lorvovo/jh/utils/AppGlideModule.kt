/*
 * Registers an app-level Glide module so Glide's annotation processor generates the app's Glide
 * API.
 */
package com.lorvovo.jh.utils

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule: com.bumptech.glide.module.AppGlideModule()
