/*
 * Groups a reflected field with its raw type, generic type and an integer index.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class FieldInfo2 {
    public Field field;
    public Class<?> rawType;
    public Type genericType;
    public int index;
}
