package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class MenuItemActions {
  private MenuItemActions() {
    throw new AssertionError("No instances.");
  }

  /**
   * An action which sets the title property of a {@link MenuItem}.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static Consumer<? super CharSequence> title(@NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<CharSequence>() {
      @Override
      public void accept(CharSequence title) {
        menuItem.setTitle(title);
      }
    };
  }

  /**
   * Returns an observable of {@link MenuItemProvider} events for {@code menuItem}.
   */
  @CheckResult
  @NonNull
  public static Observable<MenuItemProvider> itemClickEvents(@NonNull MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new MenuItemActionObservable(menuItem, Functions2.ALWAYS_TRUE_PREDICATE);
  }

  /**
   * Returns an observable of {@link MenuItemProvider} events for {@code menuItem}.
   */
  @CheckResult
  @NonNull
  public static Observable<MenuItemProvider> itemClickEvents(@NonNull MenuItem menuItem,
      @NonNull Predicate<? super MenuItemProvider> handled) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    Preconditions2.checkNotNull(handled, "handled == null");
    return new MenuItemActionObservable(menuItem, handled);
  }

  /**
   * An action which sets the checked property of a {@link MenuItem}.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Boolean> checked(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean checked) {
        menuItem.setChecked(checked);
      }
    };
  }

  /**
   * Create an observable of clicks on {@code menuItem}.
   */
  @CheckResult @NonNull public static Observable<Object> clicks(@NonNull MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new MenuItemClickObservable(menuItem, Functions2.ALWAYS_TRUE_PREDICATE);
  }

  /**
   * An action which sets the enabled property of a {@link MenuItem}.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Boolean> enabled(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean enabled) {
        menuItem.setEnabled(enabled);
      }
    };
  }

  /**
   * Create an observable of clicks on {@code menuItem}.
   */
  @CheckResult @NonNull public static Observable<Object> clicks(@NonNull MenuItem menuItem,
      @NonNull Predicate<? super MenuItem> handled) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    Preconditions2.checkNotNull(handled, "handled == null");
    return new MenuItemClickObservable(menuItem, handled);
  }

  /**
   * An action which sets the icon property of a {@link MenuItem}.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Drawable> icon(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Drawable>() {
      @Override public void accept(Drawable icon) {
        menuItem.setIcon(icon);
      }
    };
  }

  /**
   * An action which sets the icon property of a {@link MenuItem}.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Integer> iconRes(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Integer>() {
      @Override public void accept(Integer iconRes) {
        menuItem.setIcon(iconRes);
      }
    };
  }

  /**
   * An action which sets the title property of a {@link MenuItem} with an string resource.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Integer> titleRes(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Integer>() {
      @Override public void accept(Integer titleRes) {
        menuItem.setTitle(titleRes);
      }
    };
  }

  /**
   * An action which sets the visibility property of a {@link MenuItem}.
   */
  @Deprecated @CheckResult @NonNull public static Consumer<? super Boolean> visible(
      @NonNull final MenuItem menuItem) {
    Preconditions2.checkNotNull(menuItem, "menuItem == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean visible) {
        menuItem.setVisible(visible);
      }
    };
  }

}
