package priority;

import events.Priority;

/**
 * Reads a priority stored as an int (its ordinal).
 */
public final class PriorityMapper {
    /**
     * A value outside the constants' range throws ArrayIndexOutOfBoundsException.
     */
    public static Priority fromValue(int value) {
        return Priority.values()[value];
    }
}
