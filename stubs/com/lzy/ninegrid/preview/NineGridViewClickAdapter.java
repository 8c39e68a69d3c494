// Stand-in for NineGridView's NineGridViewClickAdapter (com.lzy.ninegrid), written from this app's callers.
package com.lzy.ninegrid.preview;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * The app overrides onImageItemClick to open its own viewer.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * A tap does nothing here unless a subclass overrides it, while the library's class opens its
     * own full-screen preview.
     */
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
