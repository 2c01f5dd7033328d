package app.time;

import java.time.DayOfWeek;

import utils.T_2;

public abstract class DaysOfWeek {
    /**
     * Built once from DayOfWeek.values(), which runs MONDAY through SUNDAY.
     */
    public static final U7.b daysOfWeek = T_2.r0(DayOfWeek.values());
}
