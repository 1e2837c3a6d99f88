package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Calculator for {@link ImageSize image sizes}. Can calculate image size for scaling
 * and image sample size for memory optimization (during decoding).
 */
public final class ImageSizeCalculator {
    private static final int MAX_TEXTURE_SIZE = 2048;

    private static ImageSize MAX_BITMAP_SIZE = null;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        int width = Math.max(maxTextureSize[0], MAX_TEXTURE_SIZE);
        int height = width;
        MAX_BITMAP_SIZE = new ImageSize(width, height);
    }

    private ImageSizeCalculator() {
    }

    /**
     * Computes sample size for subsampling original image during decoding.
     *
     * @param imageSize       Original image size which will be decoded
     * @param targetImageSize Target size of the image
     * @param viewScaleType   {@linkplain ViewScaleType Scale type} for image view
     * @param powerOf2Scale   <b>true</b> - if sample size be a power of 2 (1, 2, 4, 8, ...)
     * @return Computed sample size value
     * @see ViewScaleType
     */
    public static int computeSampleSize(ImageSize imageSize, ImageSize targetImageSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = imageSize.getWidth();
        final int srcHeight = imageSize.getHeight();
        final int targetWidth = targetImageSize.getWidth();
        final int targetHeight = targetImageSize.getHeight();

        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }
        scale = computeSampleSizeWithLimit(srcWidth, srcHeight, scale, powerOf2Scale);

        return scale;
    }

    /**
     * Computes scale of image considering view scale type.
     * Used for resizing specified image to target size.
     */
    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        final float widthScale = (float) srcWidth / targetWidth;
        final float heightScale = (float) srcHeight / targetHeight;

        // define max scale
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            targetHeight = (int) (srcHeight / widthScale);
        } else {
            targetWidth = (int) (srcWidth / heightScale);
        }

        float scale = 1;
        if ((!powerOf2Scale && targetWidth < srcWidth && targetHeight < srcHeight)
                || (powerOf2Scale && (targetWidth != srcWidth && targetHeight != srcHeight))) {
            scale = (float) targetWidth / srcWidth;
        }
        return scale;
    }

    /**
     * Returns least factor to apply to reduce {@code imageSize} to a size which is less then OpenGL max texture size.
     */
    public static int computeMinSampleSize(ImageSize imageSize) {
        final int srcWidth = imageSize.getWidth();
        final int srcHeight = imageSize.getHeight();
        final int targetWidth = MAX_BITMAP_SIZE.getWidth();
        final int targetHeight = MAX_BITMAP_SIZE.getHeight();

        return Math.max((int) Math.ceil((float) srcWidth / targetWidth), (int) Math.ceil((float) srcHeight / targetHeight));
    }

    /**
     * Increases the sample size until the sampled image fits the maximum bitmap size.
     */
    private static int computeSampleSizeWithLimit(int srcWidth, int srcHeight, int sampleSize, boolean powerOf2Scale) {
        // Check against maximum texture size
        final int maxWidth = MAX_BITMAP_SIZE.getWidth();
        final int maxHeight = MAX_BITMAP_SIZE.getHeight();
        while ((srcWidth / sampleSize) > maxWidth || (srcHeight / sampleSize) > maxHeight) {
            if (powerOf2Scale) {
                sampleSize *= 2;
            } else {
                sampleSize += 1;
            }
        }
        return sampleSize;
    }

    /**
     * Defines target size for the images. Size is defined by target view dimensions or by {@code maxImageSize}.
     */
    public static ImageSize defineImageSize(ImageAware imageAware, ImageSize maxImageSize) {
        int width = imageAware.getWidth();
        if (width <= 0) {
            // view width unknown, fall back to max size
            width = maxImageSize.getWidth();
        }

        int height = imageAware.getHeight();
        if (height <= 0) {
            // view height unknown, fall back to max size
            height = maxImageSize.getHeight();
        }

        return new ImageSize(width, height);
    }
}
