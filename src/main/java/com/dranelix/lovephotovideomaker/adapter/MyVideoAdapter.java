/*
 * Turns each MyVideoDataList path into one row of the platform's simple_list_item_1 layout showing
 * only the file name. Tapping a row sends an ACTION_VIEW intent with the file's URI, typed
 * video/mp4, so another app can play it. The adapter keeps the caller's list and context, and sets
 * a fresh click listener on each bind.
 */
package com.dranelix.lovephotovideomaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranelix.lovephotovideomaker.gettersetter.MyVideoDataList;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per video, showing its file name; a tap opens the video in a viewer.
 */
public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {
    private ArrayList<MyVideoDataList> my_video_arrayList;
    private Context context;

    public MyVideoAdapter(ArrayList<MyVideoDataList> my_video_arrayList, Context context) {
        this.my_video_arrayList = my_video_arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // video is final so the listener below can capture it; each bind makes a new listener for
        // the row's current position, so a recycled row opens its new file.
        final File video = new File(my_video_arrayList.get(position).getPath());
        holder.txtName.setText(video.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The type is always video/mp4, whatever the file's extension.
                intent.setDataAndType(Uri.fromFile(video), "video/mp4");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return my_video_arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 is the id of the TextView inside simple_list_item_1.
            txtName = itemView.findViewById(android.R.id.text1);
        }
    }
}
