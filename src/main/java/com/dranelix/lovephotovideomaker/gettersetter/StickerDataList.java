/*
 * Wraps one sticker's integer identifier in a mutable value object; implementing Serializable lets
 * Java serialization write and restore it.
 */
package com.dranelix.lovephotovideomaker.gettersetter;

import java.io.Serializable;

public class StickerDataList implements Serializable {
    int sticker_id;

    public StickerDataList(int sticker_id) {
        this.sticker_id = sticker_id;
    }

    public int getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(int sticker_id) {
        this.sticker_id = sticker_id;
    }
}
