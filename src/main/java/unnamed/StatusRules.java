/*
 * Rules over small byte codes that decide which status changes and actions are permitted, plus
 * sign and idle checks on status values. Both rule methods first reject a value equal to the
 * current one, except for 3 and 5, and any negative current value. They then consult a per-state
 * switch.
 */
package unnamed;

public class StatusRules {

    public static final byte STATE_ONE = 1;

    public static final byte STATE_TWO = 2;

    public static final byte STATE_THREE = 3;

    public static final byte STATE_FOUR = 4;

    public static final byte STATE_FIVE = 5;

    public static final byte STATE_SIX = 6;

    public static final byte STATE_INVALID = -1;

    public static final byte STATE_ZERO = 0;


    public static final byte TYPE_FIRST = 10;

    public static final byte TYPE_SECOND = 11;


    public static final byte ACTION_MINUS_TWO = -2;

    public static final byte ACTION_MINUS_THREE = -3;

    public static final byte ACTION_MINUS_FOUR = -4;

    /**
     * Example: source 2 with target 6 passes the early checks but fails in case 2. Source 4 has no
     * case, so any target other than 4, 10 or 11 is allowed. Source 0 allows any target except 0.
     */
    public static boolean isValidTransition(int source, int target) {

        if (source!=STATE_THREE&&source!=STATE_FIVE&&source == target){

            return false;
        }

        if (isNegative(source)) return false;

        // States 1 to 6 may never move to 10 or 11, whatever the switch below says.
        if (source>=STATE_ONE&&source<=STATE_SIX&&target>=TYPE_FIRST&&target<=TYPE_SECOND){

            return false;
        }


        switch (source) {
            case STATE_ONE:
                return target != STATE_ZERO;
            case STATE_TWO:
                return target != STATE_ZERO && target != STATE_ONE && target != STATE_SIX;
            case STATE_THREE:
                return target != STATE_ZERO && target != STATE_ONE && target != STATE_TWO && target != STATE_SIX;
            case STATE_FIVE:
                return target != STATE_ONE && target != STATE_SIX;
            case STATE_SIX:
                return target != STATE_ZERO && target != STATE_ONE;
            default:
                return true;
        }
    }

    public static boolean isAllowedAction(int currentState, int action) {
        if (currentState!=STATE_THREE&&currentState!=STATE_FIVE&&currentState == action){

            return false;
        }

        if (isNegative(currentState)) return false;

        // Actions -2 and -1 are allowed from every non-negative state that passed the equality
        // check, for example state 0 with action -1.
        if (action == ACTION_MINUS_TWO) {
            return true;
        }

        if (action == STATE_INVALID) {
            return true;
        }

        switch (currentState) {
            case STATE_ONE:
                return action == STATE_SIX;
            case STATE_TWO:
                return action == ACTION_MINUS_THREE || action == STATE_THREE|| action == STATE_FIVE;
            case STATE_THREE:
                return action == ACTION_MINUS_THREE || action == STATE_THREE|| action == STATE_FIVE;
            case STATE_FIVE:
                return action == STATE_TWO || action == STATE_FIVE;
            case STATE_SIX:
                return action == STATE_TWO || action == STATE_FIVE;
            case STATE_ZERO:
                return action == TYPE_FIRST;
            case TYPE_FIRST:
                return action == TYPE_SECOND;
            case TYPE_SECOND:
                return action == ACTION_MINUS_FOUR||action == ACTION_MINUS_THREE||action == STATE_ONE;
            // States with no case, such as 4, allow no action except -2 and -1.
            default:
                return false;
        }
    }

    /**
     * Idle means a status of 0 or 3; task must not be null.
     */
    public static boolean isIdle(DownloadTask task) {
        return task.getStatus() == STATE_ZERO ||
                task.getStatus() == STATE_THREE;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

}
