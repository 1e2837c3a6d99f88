/*
 * Holds an album's images with a parallel list of per-image selection flags, a map from image URL
 * to list index and a running count of selected images. Added images register the album as their
 * listener. setSelected finds an image by URL and adjusts the count only when its flag actually
 * changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageAlbum extends SelectableItem {
    /**
     * 专辑标题
     */
    private String title = null;
    /**
     * 专辑图片列表
     */
    private ArrayList<MediaItem> images = new ArrayList();
    /**
     * 每张图片是否被选择
     */
    private ArrayList<Boolean> selected2 = new ArrayList();

    /**
     * 图片Url到index的映射
     */
    private HashMap<String, Integer> indexByUrl = new HashMap<>();
    /**
     * 选择的图片数量
     */
    private int selectedCount = 0;

    /**
     * The album itself starts selected, while each added image starts unselected.
     */
    public ImageAlbum(int albumId) {
        super(albumId);

        //默认是选中的
        setSelected(true);
    }

    public void addImage(MediaItem image) {
        image.setListener(this);
        // The index is recorded before the add, so it equals the image's position in images and
        // selected2; two images with the same URL leave the map pointing at the later one.
        indexByUrl.put(image.getImageUrl(), images.size());
        images.add(image);
        selected2.add(false);
    }

    public String getTitle() {
        return title;
    }

    public int getImageCount() {
        return images.size();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public ArrayList<MediaItem> getImages() {
        return images;
    }

    public ArrayList<MediaItem> getSelectedImages() {
        // Builds a new list in album order, so changing it does not affect the album.
        ArrayList<MediaItem> res = new ArrayList<>();
        for (int i = 0; i < selected2.size(); i++) {
            if (selected2.get(i)) {
                res.add(images.get(i));
            }
        }
        return res;
    }

    public void removeImage(MediaItem image) {
        if (image.isLoaded()) {
            selectedCount--;
            selected2.remove(image);
        }
        indexByUrl.remove(image.getImageUrl());
        images.remove(image);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 更新图片的选择状态，状态变化时同步选择数量
     */
    public void setSelected(MediaItem image, boolean isSelected) {
        // Null images, unknown URLs and calls that don't change the flag are ignored, so calling
        // setSelected(img, true) twice raises the count by 1 only.
        if (image != null &&
                indexByUrl.get(image.getImageUrl()) != null &&
                indexByUrl.get(image.getImageUrl()) >= 0 &&
                isSelected != selected2.get(indexByUrl.get(image.getImageUrl()))
        ) {
            int index = indexByUrl.get(image.getImageUrl());
            selected2.set(index, isSelected);
            if (isSelected) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }
    }
}
