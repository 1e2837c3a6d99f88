/*
 * A download listener that hands the decision to accept a task to a supplied matcher; a null
 * matcher makes it accept no task.
 */
package unnamed;

public class PredicateHandler extends DownloadListenerBase {
    private final Matcher2 matcher;

    public interface Matcher2 {
        boolean matches(AbstractTask task);
    }

    public PredicateHandler(Matcher2 matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean accepts(AbstractTask task) {
        return matcher != null && matcher.matches(task);
    }

}
