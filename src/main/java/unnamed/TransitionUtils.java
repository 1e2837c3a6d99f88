/*
 * Helpers for transitions and view clipping. The two find methods search a TransitionSet
 * depth-first and return the first transition whose class is exactly the requested one; one of
 * them also requires a target id. saveAndSetClipChildren walks from a view up through its
 * ViewGroup ancestors, records each clipChildren flag and overwrites it. restoreClipChildren walks
 * the same chain and consumes that list from the front. The pair must be called on the same view
 * with an unchanged ancestor chain, or the saved values go to the wrong groups.
 */
package unnamed;

import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TransitionUtils {

    private TransitionUtils() {}

    /**
     * 寻找transition，递归
     *
     * @param transition 源transition
     * @param kClass     目标transition
     * @return 源transition中的目标transition，找不到返回null
     */
    @Nullable
    public static Transition findTransition(@NonNull TransitionSet transition, @NonNull Class<? extends Transition> kClass) {
        // Children are visited in index order, and each nested set is searched before its later
        // siblings. The == class test means a subclass of kClass does not match.
        for (int i = 0; i < transition.getTransitionCount(); i++) {
            Transition t = transition.getTransitionAt(i);
            if (t.getClass() == kClass) {
                return t;
            } else if (t instanceof TransitionSet) {
                Transition result = findTransition((TransitionSet) t, kClass);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Nullable
    public static Transition findTransitionWithTarget(@NonNull TransitionSet transition, @NonNull Class<? extends Transition> kClass, @IdRes int targetId) {
        for (int i = 0; i < transition.getTransitionCount(); i++) {
            Transition t = transition.getTransitionAt(i);
            // A transition of the right class without targetId is passed over, and it is searched
            // deeper only if it is itself a TransitionSet. The int id is boxed for the contains
            // check against the Integer list.
            if (t.getClass() == kClass && t.getTargetIds().contains(targetId)) {
                return t;
            } else if (t instanceof TransitionSet) {
                Transition result = findTransitionWithTarget((TransitionSet) t, kClass, targetId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 还原当前view到它的父view（包括父view）中的树，递归操作
     *
     * @param view       子view
     * @param clipStates 保存的状态，根据保存的顺序来还原
     */
    public static void restoreClipChildren(@NonNull View view, List<Boolean> clipStates) {
        // remove(0) mutates the caller's list, one entry per ViewGroup in child-to-root order.
        // With a ViewGroup under two ViewGroup parents, [a, b, c] restores a, b and then c and
        // leaves the list empty. Too few entries throw IndexOutOfBoundsException.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(clipStates.remove(0));
        }
        ViewParent parent = view.getParent();
        // The instanceof test already excludes null. The walk stops at the first parent that is
        // not a ViewGroup, such as the view root.
        if (parent != null && parent instanceof ViewGroup) {
            restoreClipChildren((ViewGroup) parent, clipStates);
        }
    }

    /**
     * 保存当前view到他的父view中的树状态，并且设clipChildren都为某个目标值，递归操作
     *
     * @param view  子view
     * @param clipNewValue 设置clipChildren的目标值
     * @return 所有保存的clipChildren状态，顺序为由子到父
     */
    public static List<Boolean> saveAndSetClipChildren(@NonNull View view, boolean clipNewValue) {
        // Starts with a fresh list, so each call returns only the states from its own walk.
        return saveAndSetClipChildrenUp(view, clipNewValue, new ArrayList<>());
    }

    private static List<Boolean> saveAndSetClipChildrenUp(@NonNull View view, boolean clipNewValue, List<Boolean> clipStates) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The old flag is recorded before it is overwritten, so the list keeps the values from
            // before the change.
            clipStates.add(viewGroup.getClipChildren());
            viewGroup.setClipChildren(clipNewValue);
        }
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            saveAndSetClipChildrenUp((ViewGroup) parent, clipNewValue, clipStates);
        }
        return clipStates;
    }

    /**
     * empty TransitionListener
     */
    public static class NoOpTransitionListener implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {

        }

        @Override
        public void onTransitionEnd(Transition transition) {

        }

        @Override
        public void onTransitionCancel(Transition transition) {

        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    }
}
