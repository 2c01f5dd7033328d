/*
 * Holds thirteen color values as longs in fields _0 to _12, numbered from zero. Its equals,
 * hashCode and toString each go through the slots in order from _0 to _12, using the Color
 * helpers.
 */
package app.palette;


/**
 * The class is final, so the instanceof test in equals accepts only Palette12 itself.
 */
final public class Palette12 {
    public final long _0;
    public final long _1;
    public final long _2;
    public final long _3;
    public final long _4;
    public final long _5;
    public final long _6;
    public final long _7;
    public final long _8;
    public final long _9;
    public final long _10;
    public final long _11;
    public final long _12;

    /**
     * Takes thirteen longs and stores them in the matching fields without checking. Every argument
     * has the same type, so a call with arguments out of order compiles and silently shifts the
     * colors.
     */
    public Palette12(long _0, long _1, long _2, long _3, long _4, long _5, long _6, long _7, long _8, long _9, long _10, long _11, long _12) {
        this._0 = _0;
        this._1 = _1;
        this._2 = _2;
        this._3 = _3;
        this._4 = _4;
        this._5 = _5;
        this._6 = _6;
        this._7 = _7;
        this._8 = _8;
        this._9 = _9;
        this._10 = _10;
        this._11 = _11;
        this._12 = _12;
    }

    /**
     * Returns true at once for the same object. It then rejects null and other types through
     * instanceof, and compares each slot with Color.equals_impl0, stopping at the first
     * difference.
     */
    @Override
    public boolean equals(Object arg) {
        if (this == arg)
            return true;

        if (!(arg instanceof Palette12))
            return false;

        Palette12 other = (Palette12) arg;

        if (!Color.equals_impl0(_0, other._0))
            return false;

        if (!Color.equals_impl0(_1, other._1))
            return false;

        if (!Color.equals_impl0(_2, other._2))
            return false;

        if (!Color.equals_impl0(_3, other._3))
            return false;

        if (!Color.equals_impl0(_4, other._4))
            return false;

        if (!Color.equals_impl0(_5, other._5))
            return false;

        if (!Color.equals_impl0(_6, other._6))
            return false;

        if (!Color.equals_impl0(_7, other._7))
            return false;

        if (!Color.equals_impl0(_8, other._8))
            return false;

        if (!Color.equals_impl0(_9, other._9))
            return false;

        if (!Color.equals_impl0(_10, other._10))
            return false;

        if (!Color.equals_impl0(_11, other._11))
            return false;

        if (!Color.equals_impl0(_12, other._12))
            return false;

        return true;
    }

    /**
     * Uses the 31-based fold, starting from _0's hash. After _1 the value is 31*h0 + h1, and each
     * later slot multiplies the running total by 31 again before adding its own hash. Int overflow
     * wraps silently. The set of slots must stay identical to the one equals compares.
     */
    @Override
    public int hashCode() {
        var result = Color.hashCode_impl(_0);
        result = 31 * result + Color.hashCode_impl(_1);
        result = 31 * result + Color.hashCode_impl(_2);
        result = 31 * result + Color.hashCode_impl(_3);
        result = 31 * result + Color.hashCode_impl(_4);
        result = 31 * result + Color.hashCode_impl(_5);
        result = 31 * result + Color.hashCode_impl(_6);
        result = 31 * result + Color.hashCode_impl(_7);
        result = 31 * result + Color.hashCode_impl(_8);
        result = 31 * result + Color.hashCode_impl(_9);
        result = 31 * result + Color.hashCode_impl(_10);
        result = 31 * result + Color.hashCode_impl(_11);
        result = 31 * result + Color.hashCode_impl(_12);

        return result;
    }

    /**
     * Produces Palette12(_0=..., ..., _12=...). Each ", _n=" label is joined to its slot text
     * first, and the final ")" is attached inside the last piece.
     */
    @Override
    public String toString() {
        return "Palette12(_0=".concat(
                    Color.toString_impl(_0)
                ).concat(", _1=".concat(
                    Color.toString_impl(_1)
                )).concat(", _2=".concat(
                    Color.toString_impl(_2)
                )).concat(", _3=".concat(
                    Color.toString_impl(_3)
                )).concat(", _4=".concat(
                    Color.toString_impl(_4)
                )).concat(", _5=".concat(
                    Color.toString_impl(_5)
                )).concat(", _6=".concat(
                    Color.toString_impl(_6)
                )).concat(", _7=".concat(
                    Color.toString_impl(_7)
                )).concat(", _8=".concat(
                    Color.toString_impl(_8)
                )).concat(", _9=".concat(
                    Color.toString_impl(_9)
                )).concat(", _10=".concat(
                    Color.toString_impl(_10)
                )).concat(", _11=".concat(
                    Color.toString_impl(_11)
                )).concat(", _12=".concat(
                    Color.toString_impl(_12)
                ).concat(")"));
    }
}
