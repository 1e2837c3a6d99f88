/*
 * Declares a single abstract method, so implementations can be supplied as lambdas.
 */
package unnamed;

//关闭回调
public interface OnCloseListener {
    void onClose();
}
