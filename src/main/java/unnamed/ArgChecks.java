/*
 * Static verification checks that throw Guava's VerifyException when a condition is false,
 * building the message with MessageFormatter.format from a template and the given arguments. The
 * many overloads differ only in the primitive or Object types of their one to four trailing
 * arguments. A check that passes therefore allocates no varargs array and boxes no primitive at
 * the call site, and all formatting happens inside the failure branch. verifyNotNull builds on the
 * varargs overload and hands the checked reference back for inline use.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.VerifyException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@GwtCompatible
public final class ArgChecks {

    /**
     * Private so the class, which holds only static methods, cannot be instantiated.
     */
    private ArgChecks() {
    }


    /**
     * Java picks an overload that matches without boxing first, so verify(ok, template, 3, 4)
     * binds here and passes both ints unboxed; the message is formatted only when ok is false.
     */
    public static void verify(boolean expression, String errorMessageTemplate, int p1, int p2) {
        if (!expression) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    /**
     * With no template there is nothing to format, and the thrown VerifyException carries no
     * message.
     */
    public static void verify(boolean expression) {
        if (!expression) {
            throw new VerifyException();
        }
    }


    /**
     * A char argument is more specific than int or Object, so a call like verify(ok, template,
     * 'x') reaches this overload rather than the int or Object ones.
     */
    public static void verify(boolean expression, String errorMessageTemplate, char p1) {
        if (!expression) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, char p1, char p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, char p1, int p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, char p1, Object p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, char p1, long p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean expression, String errorMessageTemplate, int p1) {
        if (!expression) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, int p1, char p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, int p1, long p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, int p1, Object p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean expression, String errorMessageTemplate, long p1) {
        if (!expression) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, long p1, int p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, long p1, char p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(boolean b, String errorMessageTemplate, long p1, long p2) {
        if (!b) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, long p1, Object p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, Object p1, char p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    /**
     * Single reference argument; a primitive with no overload of its own, such as a double, is
     * boxed to reach this form.
     */
    public static void verify(
            boolean expression, String errorMessageTemplate, Object p1) {
        if (!expression) {
            throw new VerifyException(MessageFormatter.format(
                    errorMessageTemplate, p1));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, Object p1, int p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    /**
     * Fallback used when no fixed-arity overload fits, such as five or more arguments or none at
     * all, because Java tries varargs only after every fixed overload, including those reached by
     * boxing.
     */
    public static void verify(
            boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, errorMessageArgs));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, Object p1, Object p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    public static void verify(
            boolean b, String errorMessageTemplate, Object p1, long p2) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2));
        }
    }


    /**
     * Three or four arguments of any types land on these all-Object forms, with primitives boxed
     * as needed.
     */
    public static void verify(
            boolean b,
            String errorMessageTemplate,
            Object p1,
            Object p2,
            Object p3) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2, p3));
        }
    }


    public static void verify(
            boolean b,
            String errorMessageTemplate,
            Object p1,
            Object p2,
            Object p3,
            Object p4) {
        if (!b) {
            throw new VerifyException(
                    MessageFormatter.format(errorMessageTemplate, p1, p2, p3, p4));
        }
    }


    /**
     * Checks obj != null through the varargs verify and returns obj unchanged, so the call can sit
     * inline in an assignment; a null obj throws VerifyException with the formatted message.
     */
    @CanIgnoreReturnValue
    public static <T> T verifyNotNull(
            T obj, String errorMessageTemplate, Object... errorMessageArgs) {
        verify(obj != null, errorMessageTemplate, errorMessageArgs);
        return obj;
    }


    @CanIgnoreReturnValue
    public static <T> T verifyNotNull(T obj) {
        // The fixed message passes through the varargs overload with an empty argument array.
        return verifyNotNull(obj, "expected a non-null reference");
    }
}
