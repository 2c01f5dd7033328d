/*
 * Type key that canonicalizes a reflective Type once at construction and caches its raw class and
 * hash code. Equality, hashing and printing all work from that canonical form.
 */
package app.json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeToken(Type type) {
        // A null type fails here with NullPointerException, before any canonicalization.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares type structure through $Gson$Types.equals, so tokens for equal generic types
        // match even when built from different Type instances.
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
