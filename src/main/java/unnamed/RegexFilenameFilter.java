/*
 * Accepts a file name only when the whole name matches the regular expression, and the directory
 * argument is ignored.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

@Beta
@GwtIncompatible
public final class RegexFilenameFilter implements FilenameFilter {
    private final Pattern pattern;

    public RegexFilenameFilter(Pattern pattern) {
        this.pattern = Preconditions.checkNotNull(pattern);
    }

    /**
     * Pattern.compile throws PatternSyntaxException for an invalid expression.
     */
    public RegexFilenameFilter(String pattern) {
        this(Pattern.compile(pattern));
    }

    @Override
    public boolean accept(File dir, String fileName) {
        // matches() needs the full name to match, so ".*\\.jpg" accepts "a.jpg" but not
        // "a.jpg.bak".
        return this.pattern.matcher(fileName).matches();
    }
}
