/*
 * Callback reporting a clicked sticker item by its integer position.
 */
package com.dranelix.lovephotovideomaker.helper;

public interface StickerItemClickListener {
    void onStickerItemClick(int position);
}
