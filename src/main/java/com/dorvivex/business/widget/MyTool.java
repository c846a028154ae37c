/*
 * Two static helpers. One hashes a string's UTF-8 bytes with MD5 and returns the digest as hex.
 * The other builds image-loader options that show the same placeholder while loading and on
 * failure, and cache in both memory and on disk.
 */
package com.dorvivex.business.widget;

import com.dorvivex.business.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyTool {

    /** 32 lowercase hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number. %032x left-pads with zeros, keeping
            // 32 digits even when the digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static DisplayImageOptions getImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_upload)
                .showImageOnFail(R.mipmap.image_upload)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
