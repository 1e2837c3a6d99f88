package unnamed;

public interface Cancellable {
    /** Release the resources associated with the request. */
    public void reset();

    /** Cancel the request. */
    public void cancel(String type);
}
