/*
 * Three constants whose ordinals run 0 to 2 in declaration order, so reordering them changes
 * ordinal() and values().
 */
package types.projection;

public enum TypeCheckMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
