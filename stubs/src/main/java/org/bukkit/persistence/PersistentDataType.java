// Stand-in for Bukkit 1.16.5's org.bukkit.persistence.PersistentDataType: only STRING and INTEGER.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {

    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);
    PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);

    /**
     * Unlike Bukkit's, it declares no getPrimitiveType, toPrimitive or fromPrimitive.
     */
    Class<Z> getComplexType();

    class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {

        private final Class<T> primitiveType;

        PrimitivePersistentDataType(Class<T> primitiveType) {
            this.primitiveType = primitiveType;
        }

        @Override
        public Class<T> getComplexType() {
            return primitiveType;
        }
    }
}
