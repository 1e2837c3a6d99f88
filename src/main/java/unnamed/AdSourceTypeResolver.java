/*
 * Resolves an ad loader to an AdSourceType through a fixed two-level table: the outer key is the
 * source's type string and the inner key is the loader's numeric ad type. The static block builds
 * every inner map once at class load, and getAdSourceType only reads them. A loader resolves to
 * OTHER when its source is null or an ExcludedAdSource, when its source type has no entry, or when
 * its ad type is missing from the inner map, so callers never get null.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeResolver {

    // 广告源类型 -> (广告类型 -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> AD_SOURCE_TYPES = new HashMap<>();

    static {
        // Each inner map is registered in the outer map before it is filled; this works because
        // the outer map stores a reference to this same object, so the later puts still show up in
        // lookups.
        Map<Integer, AdSourceType> types = new HashMap<>();
        // If two keys ever decode to the same string, the later put replaces the earlier inner
        // map, and only the last map registered under that key is used.
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        // Several ad types can share one category: here 3, 5 and 7 all give FEED, while 9 and 11
        // both give INTERACTION.
        types.put(3, AdSourceType.FEED);
        types.put(5, AdSourceType.FEED);
        types.put(6, AdSourceType.REWARD_VIDEO);
        types.put(7, AdSourceType.FEED);
        types.put(8, AdSourceType.SPLASH);
        types.put(9, AdSourceType.INTERACTION);
        types.put(10, AdSourceType.BANNER);
        types.put(11, AdSourceType.INTERACTION);
        types.put(12, AdSourceType.FULL_VIDEO);

        // Reassigning the local variable starts a fresh map and leaves the one already stored in
        // the outer table untouched.
        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.INTERACTION);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(4, AdSourceType.FEED);
        types.put(5, AdSourceType.FULL_VIDEO);
        types.put(6, AdSourceType.INTERACTION);
        types.put(7, AdSourceType.SPLASH);
        types.put(8, AdSourceType.FEED);
        types.put(12, AdSourceType.INTERACTION);
        types.put(15, AdSourceType.INTERACTION);
        types.put(16, AdSourceType.FEED);
        types.put(17, AdSourceType.FEED);
        types.put(20, AdSourceType.BANNER);
        types.put(21, AdSourceType.BANNER);
        types.put(23, AdSourceType.BANNER);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(2, AdSourceType.SPLASH);
        types.put(3, AdSourceType.FEED);
        // Insertion order does not matter: 9 placed between 3 and 4 is looked up the same as if it
        // were in sequence.
        types.put(9, AdSourceType.FEED);
        types.put(4, AdSourceType.FEED);
        types.put(5, AdSourceType.FEED);
        types.put(6, AdSourceType.REWARD_VIDEO);
        types.put(7, AdSourceType.BANNER);
        types.put(8, AdSourceType.INTERACTION);
        types.put(10, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        types.put(2, AdSourceType.FEED);
        types.put(3, AdSourceType.INTERACTION);
        types.put(4, AdSourceType.BANNER);
        types.put(5, AdSourceType.FULL_VIDEO);
        types.put(6, AdSourceType.SPLASH);
        types.put(7, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.BANNER);
        types.put(2, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        // Storing OTHER explicitly gives the same result as leaving code 2 out, since a missing
        // code also falls back to OTHER.
        types.put(2, AdSourceType.OTHER);
        types.put(3, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        types.put(2, AdSourceType.OTHER);
        types.put(3, AdSourceType.FEED);
        types.put(4, AdSourceType.INTERACTION);
        types.put(5, AdSourceType.OTHER);
        types.put(6, AdSourceType.REWARD_VIDEO);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.FEED);
        types.put(2, AdSourceType.INTERACTION);
        types.put(3, AdSourceType.FEED);
        types.put(4, AdSourceType.SPLASH);
        types.put(5, AdSourceType.REWARD_VIDEO);
        types.put(6, AdSourceType.FULL_VIDEO);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        types.put(2, AdSourceType.FEED);
        types.put(3, AdSourceType.INTERACTION);
        types.put(4, AdSourceType.REWARD_VIDEO);
        types.put(5, AdSourceType.FEED);
        types.put(7, AdSourceType.BANNER);
        types.put(6, AdSourceType.SPLASH);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        types.put(2, AdSourceType.FULL_VIDEO);
        types.put(3, AdSourceType.FEED);
        types.put(4, AdSourceType.FEED);
        types.put(5, AdSourceType.FEED);
        types.put(6, AdSourceType.OTHER);
        types.put(7, AdSourceType.SPLASH);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        types.put(2, AdSourceType.INTERACTION);
        types.put(3, AdSourceType.FEED);
        types.put(4, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.BANNER);
        types.put(2, AdSourceType.SPLASH);
        types.put(3, AdSourceType.INTERACTION);
        types.put(4, AdSourceType.FEED);
        types.put(5, AdSourceType.REWARD_VIDEO);
        types.put(6, AdSourceType.FULL_VIDEO);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(4, AdSourceType.INTERACTION);
        types.put(3, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(3, AdSourceType.FULL_VIDEO);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.FEED);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(3, AdSourceType.INTERACTION);
        types.put(4, AdSourceType.SPLASH);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(3, AdSourceType.FULL_VIDEO);
        types.put(4, AdSourceType.INTERACTION);
        types.put(5, AdSourceType.BANNER);
        types.put(6, AdSourceType.FEED);
        types.put(7, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.REWARD_VIDEO);
        // Only 1, 6 and 8 are mapped, so any other ad type under this source, such as 2, resolves
        // to OTHER.
        types.put(8, AdSourceType.FEED);
        types.put(6, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(4, AdSourceType.INTERACTION);
        types.put(5, AdSourceType.BANNER);
        types.put(8, AdSourceType.FEED);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(1, AdSourceType.SPLASH);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(4, AdSourceType.INTERACTION);
        types.put(8, AdSourceType.FEED);
        types.put(9, AdSourceType.FEED);
        types.put(12, AdSourceType.INTERACTION);

        types = new HashMap<>();
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
        types.put(2, AdSourceType.REWARD_VIDEO);
        types.put(4, AdSourceType.INTERACTION);
        types.put(1, AdSourceType.SPLASH);

        types = new HashMap<>();
        // This last inner map stays empty, so every ad type under its key resolves to OTHER, the
        // same as an unknown source type.
        AD_SOURCE_TYPES.put(StringDecoder.decode(""), types);
    }

    /**
     * Looks up the loader's source type, then its ad type, and returns OTHER when either step
     * finds nothing; it never returns null.
     */
    public static AdSourceType getAdSourceType(AdLoader loader) {
        AdSource source = loader.getSource();
        AdSourceType type = null;
        // Without the null check, a null source would pass the negated instanceof test and then
        // fail on getSourceType; excluded sources skip the table and come out as OTHER.
        if (source != null && !(source instanceof ExcludedAdSource)) {
            Map<Integer, AdSourceType> types = AD_SOURCE_TYPES.get(loader.getSource().getSourceType());
            if (types != null) {
                // A miss here leaves type null, which the return turns into OTHER.
                type = types.get(loader.getAdType());
            }
        }
        // Example: with the inner map filled in the first block, ad type 6 gives REWARD_VIDEO, and
        // ad type 4, which that map lacks, gives OTHER.
        return type == null ? AdSourceType.OTHER : type;
    }
}
