package com.dranelix.lovephotovideomaker.moreapps;

/**
 * One entry of Apis.apps_list. Nothing reads its members, so it holds none.
 */
public class MoreHolder {
}
