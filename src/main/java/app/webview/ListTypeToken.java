/*
 * Describes List<rawClass> as a runtime type, so Gson can build a typed list when the element
 * class is only known as a Class value.
 */
package app.webview;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 范型通用工具
 */
public class ListTypeToken<T> implements ParameterizedType {


    private Class<?> rawClass;

    public ListTypeToken(Class<T> rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{rawClass};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

}
