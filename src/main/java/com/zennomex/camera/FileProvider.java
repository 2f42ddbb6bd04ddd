package com.zennomex.camera;

/**
 * The app's file provider (authority: package name + ".provider"), a subclass so that its
 * manifest entry does not clash with a library's androidx FileProvider.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
