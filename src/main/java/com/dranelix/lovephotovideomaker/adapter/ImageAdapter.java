/*
 * Shows a list of photo URIs as square, center-cropped cells of a GridView. It keeps a reference
 * to the caller's list, and item ids are simply positions.
 */
package com.dranelix.lovephotovideomaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dranelix.lovephotovideomaker.R;

import java.util.ArrayList;

/**
 * Shows each photo of the list as a square image in a GridView.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Uri> image_uris;

    public ImageAdapter(Context context, ArrayList<Uri> image_uris) {
        this.context = context;
        this.image_uris = image_uris;
    }

    @Override
    public int getCount() {
        return image_uris.size();
    }

    @Override
    public Object getItem(int position) {
        return image_uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a new view gets the grid_image size and crop,
        // so every cell keeps the same size.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.grid_image);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image is set on every bind because a recycled view still shows the photo of the
        // position it had before.
        imageView.setImageURI(image_uris.get(position));
        return imageView;
    }
}
