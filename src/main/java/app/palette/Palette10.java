/*
 * Holds ten color values as longs in fields _1 to _10, numbered from one, and gives them
 * value-based equals, hashCode and toString built on the Color helpers for each slot. The
 * constructor fixes the slot order, and all three methods walk the slots in that order.
 */
package app.palette;


/**
 * The class is final, so the instanceof test in equals matches only this exact class, which keeps
 * equality symmetric.
 */
public final class Palette10 {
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

    /**
     * Stores the arguments by position without any checks. Because all ten share one type, the
     * compiler cannot catch arguments passed in the wrong order.
     */
    public Palette10(long _1, long _2, long _3, long _4, long _5, long _6, long _7, long _8, long _9, long _10) {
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
    }

    /**
     * Compares the slots in pairs with Color.equals_impl0, from _1 to _10, and returns false at
     * the first mismatch. A null argument fails the instanceof test and yields false rather than
     * throwing.
     */
    @Override
    public boolean equals(Object arg) {
        if (this == arg)
            return true;

        if (!(arg instanceof Palette10))
            return false;

        Palette10 other = (Palette10) arg;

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

        return true;
    }

    /**
     * Folds the slot hashes in slot order with multiplier 31, wrapping on int overflow: h1*31^9 +
     * h2*31^8 + ... + h10. It uses exactly the slots that equals compares, so a field added to one
     * method must be added to the other.
     */
    @Override
    public int hashCode() {
        var result = Color.hashCode_impl(_1);
        result = 31 * result + Color.hashCode_impl(_2);
        result = 31 * result + Color.hashCode_impl(_3);
        result = 31 * result + Color.hashCode_impl(_4);
        result = 31 * result + Color.hashCode_impl(_5);
        result = 31 * result + Color.hashCode_impl(_6);
        result = 31 * result + Color.hashCode_impl(_7);
        result = 31 * result + Color.hashCode_impl(_8);
        result = 31 * result + Color.hashCode_impl(_9);
        result = 31 * result + Color.hashCode_impl(_10);
        return result;
    }

    /**
     * Produces Palette10(_1=..., ..., _10=...). The closing parenthesis is attached to the last
     * slot's text before that piece is appended.
     */
    @Override
    public String toString() {
        return "Palette10(_1=".concat(
                    Color.toString_impl(_1)
                ).concat(", _2=".concat(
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
                ).concat(")"));
    }
}
