/*
 * Parses a compact text encoding of public-suffix rules into a map from a joined name to a
 * PublicSuffixType. The input is a tree written inline. Each label is stored reversed and ends
 * with a marker character. Children follow a node until a '?' or ',' closes the child list.
 * parseRules walks this tree recursively, keeping the labels from the current node up to the root
 * in a shared list.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.List;

@GwtCompatible
public final class PublicSuffixParser {
    private static final LabelJoiner labelJoiner = LabelJoiner.withSeparator("");

    /**
     * Returns the number of characters consumed from position i. Markers '!' and ':' add an entry
     * and then read children. '&' adds no entry but still reads children. '?' and ',' add an entry
     * and end the node at once. For example, on "a:b,?" the call at 0 stores the join of ["a"]
     * with code ':'. It then recurses at 2, which stores the join of ["b","a"] with code ','. Back
     * at the outer call, the '?' at 4 closes the children, and the call returns 5.
     */
    private static int parseRules(List<CharSequence> list, CharSequence charSequence, int i, ImmutableMap.Builder<String, PublicSuffixType> immutableTrier) {
        char charAt = 0;
        int length = charSequence.length();
        int i2 = i;
        while (true) {
            if (i2 >= length) {
                break;
            }
            char charAt2 = charSequence.charAt(i2);
            if (charAt2 == '&' || charAt2 == '?' || charAt2 == '!' || charAt2 == ':' || charAt2 == ',') {
                charAt = charAt2;
                break;
            } else {
                i2++;
            }
        }
        // Labels go in at the front, so the list reads from the innermost label out to the top.
        list.add(0, reverse(charSequence.subSequence(i, i2)));
        if (charAt == '!' || charAt == '?' || charAt == ':' || charAt == ',') {
            String joined = labelJoiner.join(list);
            if (joined.length() > 0) {
                immutableTrier.put(joined, PublicSuffixType.fromCode(charAt));
            }
        }
        // If the text ends with no marker, charAt stays 0: no entry is made, no children are read,
        // and the count runs one past the end.
        int i3 = i2 + 1;
        if (!(charAt == '?' || charAt == ',')) {
            while (i3 < length) {
                i3 += parseRules(list, charSequence, i3, immutableTrier);
                if (charSequence.charAt(i3) == '?' || charSequence.charAt(i3) == ',') {
                    i3++;
                    break;
                }
            }
        }
        // Pops this node's label before returning, so the caller's list is restored.
        list.remove(0);
        return i3 - i;
    }

    public static ImmutableMap<String, PublicSuffixType> parse(CharSequence charSequence) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int i = 0;
        int length = charSequence.length();
        // Each top-level call starts with a new list and moves i by the characters it consumed.
        while (i < length) {
            i += parseRules(Lists.OooOoO0(), charSequence, i, builder);
        }
        return builder.OooO00o();
    }

    private static CharSequence reverse(CharSequence charSequence) {
        return new StringBuilder(charSequence).reverse();
    }
}
