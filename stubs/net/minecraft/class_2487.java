// Stand-in for the game's NbtCompound: named values (booleans, ints, strings, compounds), kept in a file as
// tagged binary entries.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * The value must be exactly the asked class in this stub, so a boolean can't be read as an int
     * or the other way round, unlike the game, which reads any numeric tag for its number getters.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    /** Puts a compound under the key. */
    public void method_10566(String key, class_2487 value) {
        values.put(key, value);
    }

    /** A deep copy. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 c ? c.method_10553() : value));
        return copy;
    }

    /** Whether the key is present. */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public Optional<class_2487> method_10562(String key) {
        return get(key, class_2487.class);
    }

    public Optional<Boolean> method_10577(String key) {
        return get(key, Boolean.class);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public Optional<String> method_10558(String key) {
        return get(key, String.class);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public Optional<Integer> method_10550(String key) {
        return get(key, Integer.class);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /** Writes each entry as a type byte, the key and the value, then an end byte 0. */
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(value instanceof Boolean ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8 : 10);
            out.writeUTF(entry.getKey());
            if (value instanceof Boolean b) {
                out.writeBoolean(b);
            } else if (value instanceof Integer i) {
                out.writeInt(i);
            } else if (value instanceof String s) {
                out.writeUTF(s);
            } else {
                ((class_2487) value).write(out);
            }
        }
        out.writeByte(0);
    }

    /**
     * Nesting depth and bytes read are not tracked here, unlike the game, which reads with a size
     * tracker that stops overly deep or large data.
     */
    static class_2487 read(DataInput in) throws IOException {
        class_2487 compound = new class_2487();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            compound.values.put(key, switch (type) {
                case 1 -> in.readBoolean();
                case 3 -> in.readInt();
                case 8 -> in.readUTF();
                default -> read(in);
            });
        }
        return compound;
    }
}
