// Stand-in for the Firebase Realtime Database client (DataSnapshot): the data read at one path of
// the tree (JSON from the stub server), with its key, its children in key order, and conversion
// to plain values or to beans by property name.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    /**
     * The tree's child order: keys that read as 32-bit integers first, by number; then the other
     * keys, in lexicographic order.
     */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIntKey(a);
            Integer ib = asIntKey(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private final String key;
    // Never null: a missing value is JsonNull.
    private final JsonElement data;

    DataSnapshot(String key, JsonElement data) {
        this.key = key;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    /** The last segment of this snapshot's path; null at the root. */
    public String getKey() {
        return key;
    }

    /** The snapshot at a path below this one ("a" or "a/b"); it holds no value if nothing is there. */
    public DataSnapshot child(String path) {
        JsonElement current = data;
        String childKey = key;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            childKey = segment;
            current = childData(current, segment);
        }
        return new DataSnapshot(childKey, current);
    }

    public boolean hasChild(String path) {
        return !child(path).data.isJsonNull();
    }

    /** The direct children (entries of an object, elements of an array), in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    keys.add(entry.getKey());
                }
            }
        } else if (data.isJsonArray()) {
            JsonArray array = data.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    keys.add(String.valueOf(i));
                }
            }
        } else {
            return Collections.emptyList();
        }
        Collections.sort(keys, KEY_ORDER);
        List<DataSnapshot> children = new ArrayList<>(keys.size());
        for (String k : keys) {
            children.add(new DataSnapshot(k, childData(data, k)));
        }
        return children;
    }

    /**
     * The value as plain Java: String, Boolean, Long (whole numbers) or Double, a Map of the
     * children (in key order), a List for an array, or null when there is no value.
     */
    public Object getValue() {
        return toPlain(data);
    }

    /**
     * The value converted to the given class. Simple types (String, numbers, Boolean, Map, List)
     * are converted directly; any other class is built with its no-argument constructor and its
     * properties are filled from the children by name: a setter setXxx for key "xxx" (case
     * ignored), else a field of that name (or with that @SerializedName). Unknown keys are
     * skipped. Returns null when there is no value.
     */
    public <T> T getValue(Class<T> valueType) {
        if (data.isJsonNull()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T value = (T) convert(data, valueType, valueType);
        return value;
    }

    // ---- helpers ----

    private static Integer asIntKey(String k) {
        if (k.isEmpty() || k.length() > 11) {
            return null;
        }
        // Leading zeros ("01") or a plus sign make it a string key.
        if ((k.length() > 1 && k.charAt(0) == '0') || k.charAt(0) == '+' || k.equals("-0")
                || (k.startsWith("-") && k.length() > 1 && k.charAt(1) == '0')) {
            return null;
        }
        try {
            return Integer.parseInt(k);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonElement childData(JsonElement parent, String k) {
        if (parent.isJsonObject()) {
            JsonElement e = parent.getAsJsonObject().get(k);
            return e == null ? JsonNull.INSTANCE : e;
        }
        if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            try {
                int index = Integer.parseInt(k);
                if (index >= 0 && index < array.size()) {
                    return array.get(index);
                }
            } catch (NumberFormatException ignored) {
                // not an index: no such child
            }
        }
        return JsonNull.INSTANCE;
    }

    private static Object toPlain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                BigDecimal number = p.getAsBigDecimal();
                try {
                    return number.longValueExact();
                } catch (ArithmeticException notWhole) {
                    return number.doubleValue();
                }
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toPlain(item));
            }
            return list;
        }
        JsonObject object = e.getAsJsonObject();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                keys.add(entry.getKey());
            }
        }
        Collections.sort(keys, KEY_ORDER);
        Map<String, Object> map = new LinkedHashMap<>();
        for (String k : keys) {
            map.put(k, toPlain(object.get(k)));
        }
        return map;
    }

    private static boolean isSimple(Class<?> c) {
        return c.isPrimitive() || c == String.class || c == Boolean.class || c == Character.class
                || Number.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)
                || Collection.class.isAssignableFrom(c) || c.isArray() || c.isEnum()
                || c == Object.class || JsonElement.class.isAssignableFrom(c);
    }

    private static Object convert(JsonElement e, Type type, Class<?> raw) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (raw == Object.class) {
            return toPlain(e);
        }
        if (raw == String.class) {
            if (!e.isJsonPrimitive()) {
                throw new IllegalStateException("Failed to convert a value of type "
                        + (e.isJsonArray() ? "list" : "map") + " to String");
            }
            return e.getAsString();
        }
        if (isSimple(raw)) {
            try {
                return GSON.fromJson(e, type);
            } catch (RuntimeException ex) {
                throw new IllegalStateException("Failed to convert value " + e + " to " + type, ex);
            }
        }
        if (!e.isJsonObject()) {
            throw new IllegalStateException("Failed to convert value " + e + " to " + raw.getName()
                    + ": a class is built from a map of properties");
        }
        return toBean(e.getAsJsonObject(), raw);
    }

    private static Object toBean(JsonObject object, Class<?> beanClass) {
        Object bean;
        try {
            Constructor<?> constructor = beanClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception ex) {
            throw new IllegalStateException("Class " + beanClass.getName()
                    + " needs a constructor without arguments to be filled from the database", ex);
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String property = entry.getKey();
            JsonElement value = entry.getValue();
            Method setter = findSetter(beanClass, property);
            try {
                if (setter != null) {
                    Class<?> paramClass = setter.getParameterTypes()[0];
                    if (value.isJsonNull() && paramClass.isPrimitive()) {
                        continue;
                    }
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(value, setter.getGenericParameterTypes()[0], paramClass));
                    continue;
                }
                Field field = findField(beanClass, property);
                if (field != null) {
                    if (value.isJsonNull() && field.getType().isPrimitive()) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, convert(value, field.getGenericType(), field.getType()));
                }
                // No such property: the key is skipped.
            } catch (IllegalStateException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new IllegalStateException("Could not set property '" + property + "' of "
                        + beanClass.getName(), ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> beanClass, String property) {
        String exact = "set" + (property.isEmpty() ? "" : Character.toUpperCase(property.charAt(0)) + property.substring(1));
        Method loose = null;
        for (Method m : beanClass.getMethods()) {
            if (m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            if (m.getName().equals(exact)) {
                return m;
            }
            if (loose == null && m.getName().equalsIgnoreCase("set" + property)) {
                loose = m;
            }
        }
        return loose;
    }

    private static Field findField(Class<?> beanClass, String property) {
        Field loose = null;
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                SerializedName serializedName = f.getAnnotation(SerializedName.class);
                if (f.getName().equals(property)
                        || (serializedName != null && serializedName.value().equals(property))) {
                    return f;
                }
                if (loose == null && f.getName().equalsIgnoreCase(property)) {
                    loose = f;
                }
            }
        }
        return loose;
    }
}
