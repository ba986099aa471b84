/*
 * Callback reporting a clicked frame item by its integer position.
 */
package com.dranelix.lovephotovideomaker.helper;

public interface FrameItemClickListener {
    void onframeItemClick(int position);
}
