/*
 * One holder class serves both row layouts of the similar-photo list: a group header with a title
 * and selection count, or a thumbnail with a checkbox. bind links the item and the holder both
 * ways through setHolder and sets up the row. refresh redraws only the parts that show selection
 * state, so it can run again after a selection changes without decoding the image again.
 */
package com.lorvaria.cleaner.module.home.duplicate;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import unnamed.ImageAlbum;
import unnamed.MediaItem;
import unnamed.SelectableItem;

/**
 * 相似照片列表的一项：分组标题或一张照片
 */
public class DuplicateViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView countView;
    private final ImageView imageView;
    private final CheckBox checkBox;
    private SelectableItem item;

    /**
     * Each layout contains only some of these views, and findViewById returns null for the rest;
     * refresh therefore touches only the views that belong to the bound item's kind.
     */
    public DuplicateViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.duplicate_group_title);
        countView = itemView.findViewById(R.id.duplicate_group_count);
        imageView = itemView.findViewById(R.id.duplicate_photo_image);
        checkBox = itemView.findViewById(R.id.duplicate_photo_check);
    }

    public void bind(SelectableItem item) {
        // The old item is unlinked only if it still points here, so a recycled holder does not
        // undo a link that another holder has made since.
        if (this.item != null && this.item.getHolder() == this) {
            this.item.setHolder(null);
        }
        this.item = item;
        item.setHolder(this);
        if (item instanceof MediaItem) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 decodes at one eighth of each side, so a 4000x3000 photo becomes
            // 500x375, which keeps the grid's memory use low.
            options.inSampleSize = 8;
            imageView.setImageBitmap(BitmapFactory.decodeFile(((MediaItem) item).getPath(), options));
            // A tap flips the selection by calling setMuted with the opposite of isLoaded, the
            // same flag the checkbox shows.
            itemView.setOnClickListener(v -> item.setMuted(!item.isLoaded(), true));
        }
        refresh();
    }

    public void refresh() {
        if (item instanceof ImageAlbum) {
            ImageAlbum album = (ImageAlbum) item;
            titleView.setText(album.getTitle());
            countView.setText(itemView.getContext().getString(R.string.duplicate_selected_format,
                    album.getSelectedCount(), album.getImageCount()));
        } else if (item instanceof MediaItem) {
            checkBox.setChecked(item.isLoaded());
        }
    }
}
