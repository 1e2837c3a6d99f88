package unnamed;

import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/** Static factory methods for creating {@linkplain Observable observables} for {@link AdapterView}. */
public final class RxAdapterView {
    /** Create an observable of selection events on {@code view}. */
    @CheckResult @NonNull
    public static <T extends Adapter> BaseObservable<AdapterViewEvent2> itemSelectionEvents(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return new SelectionEventObservable(view);
    }

    /** Create an observable of item click events on {@code view}. */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterItemClickEvent> itemClickEvents(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return new ItemClickEventObservable(view);
    }

    /** Create an observable of position from item clicks on {@code view}. */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemClicks(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return new ItemClickObservable(view);
    }

    /**
     * Create an observable of item long-click events on {@code view}, handled by the default
     * predicate.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterViewEvent> itemLongClickEvents(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return itemLongClickEvents(view, Functions2.ALWAYS_TRUE_PREDICATE);
    }

    /**
     * Create an observable of item long-click events on {@code view} which delegates to function
     * {@code handled} on each event to determine if the event is consumed or not.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterViewEvent> itemLongClickEvents(
            @NonNull final AdapterView<T> view, @NonNull final Predicate<? super AdapterViewEvent> handled
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        Preconditions2.checkNotNull(handled, "handled == null");
        return new ItemLongClickEventObservable(view, handled);
    }

    /**
     * Create an observable of position from item long-click events on {@code view} which delegates
     * to function {@code handled} on each event to determine if the event is consumed or not.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemLongClicks(
            @NonNull final AdapterView<T> view, @NonNull final Callable<Boolean> handled
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        Preconditions2.checkNotNull(handled, "handled == null");
        return new ItemLongClickObservable(view, handled);
    }

    /**
     * Create an observable of position from item long-click events on {@code view}, handled by the
     * default callable.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemLongClicks(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return itemLongClicks(view, Functions2.ALWAYS_TRUE_CALLABLE);
    }

    /** Create an observable of items selected on {@code view}. */
    @CheckResult @NonNull
    public static <T extends Adapter> BaseObservable<Integer> selectionEvents(@NonNull final AdapterView<T> view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new SpinnerSelectionObservable(view);
    }

    /** An action which sets the selected item of {@code view}. */
    @CheckResult @NonNull
    public static <T extends Adapter> Consumer<? super Integer> selectionConsumer(
            @NonNull final AdapterView<T> view
    ) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(Integer position) {
                view.setSelection(position);
            }
        };
    }

    private RxAdapterView() {
        throw new AssertionError("No instances.");
    }
}
