package com.belnofen.saral.network;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The one Picasso image loader of the app (made on the application context, so its memory cache is
 * shared by every screen).
 */
public class PicassoSingleton {

    private static Picasso picasso;

    public static synchronized Picasso getPicassoInstance(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }
}
