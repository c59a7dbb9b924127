/*
 * Base for data records that expose their fields as a name-to-value map. Subclasses supply
 * getFields(), and emptiness is judged by walking nested ApplicationData values.
 */
package com.solvolia.sdkbase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ApplicationData {

    public enum Component {
        NuDetect,
        ThreeDS
    }

    /**
     * Returns an unmodifiable list holding only NuDetect; subclasses can override it.
     */
    public List<Component> getComponents() {
        return Collections.unmodifiableList(
                Collections.singletonList(Component.NuDetect)
        );
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    abstract public Map<String, Object> getFields();

    /**
     * A null or empty map counts as empty, and so does a map whose values are all null or empty
     * nested data. For example, {a: null, b: child with only null fields} gives true, while any
     * non-null plain value gives false.
     */
    public final boolean isEmptyRecursive(ApplicationData data) {
        var fields = data.getFields();
        if (Objects.isNull(fields)) {
            return true;
        }
        for (var value : fields.values()) {
            if ((value instanceof ApplicationData) && !isEmptyRecursive((ApplicationData) value)
                    || !(value instanceof ApplicationData) && Objects.nonNull(value)
            ) {
                return false;
            }
        }
        return true;
    }


    public boolean isEmpty() {
        return isEmptyRecursive(this);
    }

}
