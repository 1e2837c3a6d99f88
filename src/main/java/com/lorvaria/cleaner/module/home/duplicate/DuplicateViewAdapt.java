/*
 * Feeds a RecyclerView with groups of similar photos laid out as one flat list, where each group's
 * ImageAlbum entry is followed by that group's images. albums keeps the groups alone for selection
 * queries, while items holds the flattened rows the view binds. Both methods that add data update
 * both lists, so positions in items line up with the groups in albums.
 */
package com.lorvaria.cleaner.module.home.duplicate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageAlbum;
import unnamed.MediaItem;
import unnamed.SelectableItem;

/**
 * 相似照片列表：每组一个标题，后跟组内照片
 */
public class DuplicateViewAdapt extends RecyclerView.Adapter<DuplicateViewHolder> {

    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_IMAGE = 1;

    private final List<ImageAlbum> albums = new ArrayList<>();
    private final List<SelectableItem> items = new ArrayList<>();

    public void addAlbum(ImageAlbum album) {
        albums.add(album);
        // Example: with 5 rows already present and an album of 3 images, rows 5 to 8 are inserted,
        // a count of 4 for the header plus its images. This relies on getImageCount matching the
        // size of getImages.
        int start = items.size();
        items.add(album);
        items.addAll(album.getImages());
        notifyItemRangeInserted(start, album.getImageCount() + 1);
    }

    public void setAlbums(List<ImageAlbum> data) {
        albums.clear();
        items.clear();
        for (ImageAlbum album : data) {
            albums.add(album);
            items.add(album);
            items.addAll(album.getImages());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes.
     */
    public List<ImageAlbum> getAlbums() {
        return albums;
    }

    /**
     * Collects the selected images album by album, in display order. The result is empty when
     * nothing is selected or there are no albums.
     */
    public ArrayList<MediaItem> getSelectedImages() {
        ArrayList<MediaItem> res = new ArrayList<>();
        for (ImageAlbum album : albums) {
            res.addAll(album.getSelectedImages());
        }
        return res;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the entry's class. It picks the layout here and the column span
        // in the activity's grid.
        return items.get(position) instanceof ImageAlbum ? TYPE_ALBUM : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public DuplicateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ALBUM ? R.layout.item_duplicate_group : R.layout.item_duplicate_photo;
        return new DuplicateViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DuplicateViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
