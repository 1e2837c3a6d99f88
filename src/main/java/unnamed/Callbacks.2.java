/*
 * Declares four notification hooks for show, hide, click and dismiss.
 */
package unnamed;

public interface Callbacks {
    void onShow();

    void onHide();

    void onClick();

    void onDismiss();
}
