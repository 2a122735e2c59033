// Stand-in: NeoForge's memoizing supplier.
package net.neoforged.neoforge.common.util;

import java.util.function.Supplier;

public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>() {
            private T value;

            public T get() {
                // A null result reruns the supplier, unlike NeoForge.
                return value != null ? value : (value = supplier.get());
            }
        };
    }
}
