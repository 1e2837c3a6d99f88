/*
 * Limits which properties fastjson writes for objects of one model class. The constructor collects
 * the name() of each @JSONField on the class's own fields as the allowed set. apply lets
 * everything through for null or other-class objects, rejects names in the exclude set, and
 * otherwise allows a name only if it is in the allowed set or that set is empty.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    private final Class<?> targetClass;

    private final Set<String> includeNames = new HashSet<>();
    private final Set<String> excludeNames = new HashSet<>();

    public JsonFieldFilter(Class<? extends BaseModel2> target) {
        targetClass = target;
        // getDeclaredFields leaves out inherited fields, so annotated superclass fields are not in
        // the allowed set.
        Field[] declaredFields = target.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            JSONField annotation = declaredField.getAnnotation(JSONField.class);
            if (annotation != null) {
                includeNames.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Set<String> getExcludeNames() {
        return excludeNames;
    }

    public Set<String> getIncludeNames() {
        return includeNames;
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object o, String s) {
        if (o == null) {
            return true;
        }
        if (targetClass != null && !targetClass.isInstance(o)) {
            return true;
        }
        if (excludeNames.contains(s)) {
            return false;
        }
        // Example: a class with no @JSONField fields lets every property pass that is not
        // excluded.
        if (includeNames.size() == 0 || includeNames.contains(s)) {
            return true;
        }
        return false;
    }

}
