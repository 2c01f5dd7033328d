/*
 * Holds five color values as longs in fields _0 to _4, with equals, hashCode and toString that
 * each go through those slots in order.
 */
package app.palette;


final public class SurfaceDepth {
    public final long _0;
    public final long _1;
    public final long _2;
    public final long _3;
    public final long _4;

    /**
     * Parameters color0 to color4 are stored in _0 to _4 in the same order, without checks.
     */
    public SurfaceDepth(long color0, long color1, long color2, long color3, long color4) {
        _0 = color0;
        _1 = color1;
        _2 = color2;
        _3 = color3;
        _4 = color4;
    }

    /**
     * Returns false for null or for any object that is not a SurfaceDepth. Otherwise it requires
     * all five slots to match under Color.equals_impl0.
     */
    @Override
    public boolean equals(Object arg) {
        if (this == arg)
            return true;

        if (!(arg instanceof SurfaceDepth))
            return false;

        SurfaceDepth other = (SurfaceDepth) arg;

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

        return true;
    }

    /**
     * With slot hashes h0 to h4, the result is 31^4*h0 + 31^3*h1 + 31^2*h2 + 31*h3 + h4, computed
     * in int arithmetic that wraps on overflow.
     */
    @Override
    public int hashCode() {
        var result = Color.hashCode_impl(_0);
        result = 31 * result + Color.hashCode_impl(_1);
        result = 31 * result + Color.hashCode_impl(_2);
        result = 31 * result + Color.hashCode_impl(_3);
        result = 31 * result + Color.hashCode_impl(_4);

        return result;
    }

    @Override
    public String toString() {
        return "SurfaceDepth(_0=".concat(
                    Color.toString_impl(_0)
                ).concat(", _1=".concat(
                    Color.toString_impl(_1)
                )).concat(", _2=".concat(
                    Color.toString_impl(_2)
                )).concat(", _3=".concat(
                    Color.toString_impl(_3)
                )).concat(", _4=".concat(
                    Color.toString_impl(_4)
                ).concat(")"));
    }
}
