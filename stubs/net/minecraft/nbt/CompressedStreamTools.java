// Stand-in for Minecraft's CompressedStreamTools: the binary NBT format (uncompressed streams).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompressedStreamTools {

    // read: a root compound written by write
    public static CompoundNBT func_74794_a(DataInput input) throws IOException {
        byte type = input.readByte();
        if (type != 10)
            throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return (CompoundNBT) readPayload(type, input, 0);
    }

    // write
    public static void func_74800_a(CompoundNBT nbt, DataOutput output) throws IOException {
        output.writeByte(nbt.func_74732_a());
        output.writeUTF("");
        nbt.func_74734_a(output);
    }

    private static INBT readPayload(byte type, DataInput input, int depth) throws IOException {
        if (depth > 512)
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        // Byte arrays (type 7) and long arrays (type 12) fall to the default case and throw here,
        // unlike Minecraft, which reads both.
        switch (type) {
            case 1: return ByteNBT.func_229671_a_(input.readByte());
            case 2: return ShortNBT.func_229701_a_(input.readShort());
            case 3: return IntNBT.func_229692_a_(input.readInt());
            case 4: return LongNBT.func_229698_a_(input.readLong());
            case 5: return FloatNBT.func_229689_a_(input.readFloat());
            case 6: return DoubleNBT.func_229684_a_(input.readDouble());
            case 8: return StringNBT.func_229705_a_(input.readUTF());
            case 9: {
                byte elementType = input.readByte();
                int size = input.readInt();
                List<INBT> list = new ArrayList<>();
                for (int i = 0; i < size; i++)
                    list.add(readPayload(elementType, input, depth + 1));
                return new ListNBT(list, size == 0 ? 0 : elementType);
            }
            case 10: {
                // Collects keys in a LinkedHashMap in stream order, while Minecraft reads a
                // compound's entries into a HashMap.
                Map<String, INBT> tags = new LinkedHashMap<>();
                byte t;
                while ((t = input.readByte()) != 0)
                    tags.put(input.readUTF(), readPayload(t, input, depth + 1));
                return new CompoundNBT(tags);
            }
            case 11: {
                int[] data = new int[input.readInt()];
                for (int i = 0; i < data.length; i++)
                    data[i] = input.readInt();
                return new IntArrayNBT(data);
            }
            default:
                throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
