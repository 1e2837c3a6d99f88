/*
 * Keeps image cache settings in companion state shared by all instances. configure replaces them
 * in one call, and the companion getters and setters read or change single values at any time.
 */
package unnamed

import android.content.Context

class ImageCacheConfig : CacheConfigurator {

    companion object {
        private const val DEFAULT_CROSS_FADE_DURATION = 250
        private var cacheDir: String? = null
        private var error: Int? = null

        /**
         * 200 * 1024 * 1024 is 209,715,200 bytes.
         */
        private var cacheSize: Long = 200 * 1024 * 1024 // 默认200MB
        private var crossFadeDuration: Int = DEFAULT_CROSS_FADE_DURATION

        /**
         * 设置缓存大小（字节）
         * @param size 缓存大小，默认200MB
         */
        fun setCacheSize(size: Long) {
            // Values are stored as given, with no range check, so zero or negative sizes pass
            // through.
            cacheSize = size
        }

        fun getCrossFadeDuration(): Int {
            return crossFadeDuration
        }

        /**
         * 设置渐变动画持续时间
         * @param duration 动画持续时间，默认250
         */
        fun setCrossFadeDuration(duration: Int) {
            crossFadeDuration = duration
        }

        fun getError(): Int? {
            return error
        }

        fun setError(error: Int?) {
            ImageCacheConfig.error = error
        }

        fun getCacheSize(): Long {
            return cacheSize
        }

        fun getCacheDir(): String? {
            return cacheDir
        }

        fun setCacheDir(cacheDir: String?) {
            ImageCacheConfig.cacheDir = cacheDir
        }
    }

    /**
     * Directory, size and error are replaced on each call, even with null, while a null
     * crossFadeDuration keeps the current value, which is 250 unless it was changed.
     */
    override fun configure(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        error: Int?
    ) {
        ImageCacheConfig.cacheDir = cacheDir
        ImageCacheConfig.cacheSize = cacheSize
        ImageCacheConfig.error = error
        crossFadeDuration?.let { ImageCacheConfig.crossFadeDuration = it }
    }
}
