// Stand-in for Minecraft's PacketBuffer: a ByteBuf wrapper (every ByteBuf method goes to the wrapped buffer)
// with Minecraft's readers and writers.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

public class PacketBuffer extends ByteBuf {
    private final ByteBuf source;

    public PacketBuffer(ByteBuf source) {
        this.source = source;
    }

    // writeVarInt
    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    // readVarInt
    public int func_150792_a() {
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 127) << shift;
            shift += 7;
            if (shift > 35)
                throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return result;
    }

    // writeBlockPos
    public PacketBuffer func_179255_a(BlockPos pos) {
        // Writes three 4-byte ints (12 bytes), while Minecraft packs the position into one long (8
        // bytes), so the bytes do not match Minecraft's.
        writeInt(pos.func_177958_n());
        writeInt(pos.func_177956_o());
        writeInt(pos.func_177952_p());
        return this;
    }

    // readBlockPos
    public BlockPos func_179259_c() {
        // Reads the three-int layout written by func_179255_a, not Minecraft's packed long.
        return new BlockPos(readInt(), readInt(), readInt());
    }

    // writeResourceLocation
    public PacketBuffer func_192572_a(ResourceLocation location) {
        func_180714_a(location.toString());
        return this;
    }

    // readResourceLocation
    public ResourceLocation func_192575_l() {
        return new ResourceLocation(func_150789_c(32767));
    }

    // writeEnum
    public PacketBuffer func_179249_a(Enum<?> value) {
        return func_150787_b(value.ordinal());
    }

    // readEnum
    public <T extends Enum<T>> T func_179257_a(Class<T> enumClass) {
        return enumClass.getEnumConstants()[func_150792_a()];
    }

    // writeUtf
    public PacketBuffer func_180714_a(String string) {
        return func_211400_a(string, 32767);
    }

    // writeUtf
    public PacketBuffer func_211400_a(String string, int maxLength) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Throws IllegalArgumentException here, while Minecraft throws Netty's EncoderException
        // with this message.
        if (bytes.length > maxLength)
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }

    // readUtf
    public String func_218666_n() {
        return func_150789_c(32767);
    }

    // readUtf
    public String func_150789_c(int maxLength) {
        int length = func_150792_a();
        // Throws IllegalStateException for these checks, while Minecraft throws Netty's
        // DecoderException.
        if (length > maxLength * 4)
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        if (length < 0)
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > maxLength)
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
        return s;
    }

    // writeNbt: a null tag is the single byte 0 (TAG_End), otherwise the named root compound
    public PacketBuffer func_150786_a(CompoundNBT nbt) {
        if (nbt == null) {
            writeByte(0);
        } else {
            try {
                CompressedStreamTools.func_74800_a(nbt, new ByteBufOutputStream(this));
            } catch (java.io.IOException e) {
                // Minecraft wraps this IOException in Netty's EncoderException instead.
                throw new IllegalArgumentException(e);
            }
        }
        return this;
    }

    // readNbt
    public CompoundNBT func_150793_b() {
        int start = readerIndex();
        if (readByte() == 0)
            return null;
        readerIndex(start);
        try {
            // Reads with no size limit, while Minecraft's readNbt caps the tag at 2097152 bytes
            // through an NBTSizeTracker and throws past it.
            return CompressedStreamTools.func_74794_a(new ByteBufInputStream(this));
        } catch (java.io.IOException e) {
            // Minecraft wraps this IOException in Netty's DecoderException instead.
            throw new IllegalStateException(e);
        }
    }

    // A stack is written as present flag, item name, count and tag.
    public PacketBuffer func_150788_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            // Writes the registry name as a string, while Minecraft writes the item's numeric id
            // as a VarInt, so stacks written by this stub do not match Minecraft's bytes.
            func_192572_a(stack.func_77973_b().getRegistryName());
            writeByte(stack.func_190916_E());
            func_150786_a(stack.func_77978_p());
        }
        return this;
    }

    // readItem
    public ItemStack func_150791_c() {
        if (!readBoolean())
            return ItemStack.field_190927_a;
        // Expects the registry-name string from func_150788_a, where Minecraft reads a VarInt item
        // id.
        Item item = ForgeRegistries.ITEMS.getValue(func_192575_l());
        int count = readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.func_77982_d(func_150793_b());
        return stack;
    }

    @Override
    public boolean equals(java.lang.Object p0) {
        return source.equals(p0);
    }

    @Override
    public boolean getBoolean(int p0) {
        return source.getBoolean(p0);
    }

    @Override
    public boolean hasArray() {
        return source.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return source.hasMemoryAddress();
    }

    @Override
    public boolean isDirect() {
        return source.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return source.isReadable();
    }

    @Override
    public boolean isReadable(int p0) {
        return source.isReadable(p0);
    }

    @Override
    public boolean isWritable() {
        return source.isWritable();
    }

    @Override
    public boolean isWritable(int p0) {
        return source.isWritable(p0);
    }

    @Override
    public boolean readBoolean() {
        return source.readBoolean();
    }

    @Override
    public boolean release() {
        return source.release();
    }

    @Override
    public boolean release(int p0) {
        return source.release(p0);
    }

    @Override
    public byte getByte(int p0) {
        return source.getByte(p0);
    }

    @Override
    public byte readByte() {
        return source.readByte();
    }

    @Override
    public byte[] array() {
        return source.array();
    }

    @Override
    public char getChar(int p0) {
        return source.getChar(p0);
    }

    @Override
    public char readChar() {
        return source.readChar();
    }

    @Override
    public double getDouble(int p0) {
        return source.getDouble(p0);
    }

    @Override
    public double readDouble() {
        return source.readDouble();
    }

    @Override
    public float getFloat(int p0) {
        return source.getFloat(p0);
    }

    @Override
    public float readFloat() {
        return source.readFloat();
    }

    @Override
    public int arrayOffset() {
        return source.arrayOffset();
    }

    @Override
    public int bytesBefore(byte p0) {
        return source.bytesBefore(p0);
    }

    @Override
    public int bytesBefore(int p0, byte p1) {
        return source.bytesBefore(p0, p1);
    }

    @Override
    public int bytesBefore(int p0, int p1, byte p2) {
        return source.bytesBefore(p0, p1, p2);
    }

    @Override
    public int capacity() {
        return source.capacity();
    }

    @Override
    public int compareTo(io.netty.buffer.ByteBuf p0) {
        return source.compareTo(p0);
    }

    @Override
    public int ensureWritable(int p0, boolean p1) {
        return source.ensureWritable(p0, p1);
    }

    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0) {
        return source.forEachByte(p0);
    }

    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0) {
        return source.forEachByteDesc(p0);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public int getInt(int p0) {
        return source.getInt(p0);
    }

    @Override
    public int getIntLE(int p0) {
        return source.getIntLE(p0);
    }

    @Override
    public int getMedium(int p0) {
        return source.getMedium(p0);
    }

    @Override
    public int getMediumLE(int p0) {
        return source.getMediumLE(p0);
    }

    @Override
    public int getUnsignedMedium(int p0) {
        return source.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0) {
        return source.getUnsignedMediumLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0) {
        return source.getUnsignedShort(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0) {
        return source.getUnsignedShortLE(p0);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public int indexOf(int p0, int p1, byte p2) {
        return source.indexOf(p0, p1, p2);
    }

    @Override
    public int maxCapacity() {
        return source.maxCapacity();
    }

    @Override
    public int maxWritableBytes() {
        return source.maxWritableBytes();
    }

    @Override
    public int nioBufferCount() {
        return source.nioBufferCount();
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException {
        return source.readBytes(p0, p1);
    }

    @Override
    public int readInt() {
        return source.readInt();
    }

    @Override
    public int readIntLE() {
        return source.readIntLE();
    }

    @Override
    public int readMedium() {
        return source.readMedium();
    }

    @Override
    public int readMediumLE() {
        return source.readMediumLE();
    }

    @Override
    public int readUnsignedMedium() {
        return source.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return source.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return source.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return source.readUnsignedShortLE();
    }

    @Override
    public int readableBytes() {
        return source.readableBytes();
    }

    @Override
    public int readerIndex() {
        return source.readerIndex();
    }

    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2) {
        return source.setCharSequence(p0, p1, p2);
    }

    @Override
    public int writableBytes() {
        return source.writableBytes();
    }

    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1) {
        return source.writeCharSequence(p0, p1);
    }

    @Override
    public int writerIndex() {
        return source.writerIndex();
    }

    @Override
    public int refCnt() {
        return source.refCnt();
    }

    @Override
    public io.netty.buffer.ByteBuf asReadOnly() {
        return source.asReadOnly();
    }

    @Override
    public io.netty.buffer.ByteBuf capacity(int p0) {
        return source.capacity(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf clear() {
        return source.clear();
    }

    @Override
    public io.netty.buffer.ByteBuf copy() {
        return source.copy();
    }

    @Override
    public io.netty.buffer.ByteBuf copy(int p0, int p1) {
        return source.copy(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf discardReadBytes() {
        return source.discardReadBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf discardSomeReadBytes() {
        return source.discardSomeReadBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf duplicate() {
        return source.duplicate();
    }

    @Override
    public io.netty.buffer.ByteBuf ensureWritable(int p0) {
        return source.ensureWritable(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.nio.ByteBuffer p1) {
        return source.getBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf markReaderIndex() {
        return source.markReaderIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf markWriterIndex() {
        return source.markWriterIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf order(java.nio.ByteOrder p0) {
        return source.order(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0) {
        return source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0, int p1, int p2) {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(int p0) {
        return source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0) {
        return source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1) {
        return source.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException {
        return source.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer p0) {
        return source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readRetainedSlice(int p0) {
        return source.readRetainedSlice(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readSlice(int p0) {
        return source.readSlice(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readerIndex(int p0) {
        return source.readerIndex(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf resetReaderIndex() {
        return source.resetReaderIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf resetWriterIndex() {
        return source.resetWriterIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf retain() {
        return source.retain();
    }

    @Override
    public io.netty.buffer.ByteBuf retain(int p0) {
        return source.retain(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf retainedDuplicate() {
        return source.retainedDuplicate();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice() {
        return source.retainedSlice();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice(int p0, int p1) {
        return source.retainedSlice(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBoolean(int p0, boolean p1) {
        return source.setBoolean(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setByte(int p0, int p1) {
        return source.setByte(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, java.nio.ByteBuffer p1) {
        return source.setBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setChar(int p0, int p1) {
        return source.setChar(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setDouble(int p0, double p1) {
        return source.setDouble(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setFloat(int p0, float p1) {
        return source.setFloat(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setIndex(int p0, int p1) {
        return source.setIndex(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setInt(int p0, int p1) {
        return source.setInt(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setIntLE(int p0, int p1) {
        return source.setIntLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setLong(int p0, long p1) {
        return source.setLong(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setLongLE(int p0, long p1) {
        return source.setLongLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setMedium(int p0, int p1) {
        return source.setMedium(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setMediumLE(int p0, int p1) {
        return source.setMediumLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setShort(int p0, int p1) {
        return source.setShort(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setShortLE(int p0, int p1) {
        return source.setShortLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setZero(int p0, int p1) {
        return source.setZero(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf skipBytes(int p0) {
        return source.skipBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf slice() {
        return source.slice();
    }

    @Override
    public io.netty.buffer.ByteBuf slice(int p0, int p1) {
        return source.slice(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf touch() {
        return source.touch();
    }

    @Override
    public io.netty.buffer.ByteBuf touch(java.lang.Object p0) {
        return source.touch(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf unwrap() {
        return source.unwrap();
    }

    @Override
    public io.netty.buffer.ByteBuf writeBoolean(boolean p0) {
        return source.writeBoolean(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeByte(int p0) {
        return source.writeByte(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0) {
        return source.writeBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0, int p1, int p2) {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0) {
        return source.writeBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1) {
        return source.writeBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer p0) {
        return source.writeBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeChar(int p0) {
        return source.writeChar(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeDouble(double p0) {
        return source.writeDouble(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloat(float p0) {
        return source.writeFloat(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeInt(int p0) {
        return source.writeInt(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeIntLE(int p0) {
        return source.writeIntLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeLong(long p0) {
        return source.writeLong(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeLongLE(long p0) {
        return source.writeLongLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeMedium(int p0) {
        return source.writeMedium(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeMediumLE(int p0) {
        return source.writeMediumLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeShort(int p0) {
        return source.writeShort(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeShortLE(int p0) {
        return source.writeShortLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeZero(int p0) {
        return source.writeZero(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writerIndex(int p0) {
        return source.writerIndex(p0);
    }

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return source.alloc();
    }

    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2) {
        return source.getCharSequence(p0, p1, p2);
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1) {
        return source.readCharSequence(p0, p1);
    }

    @Override
    public java.lang.String toString() {
        return source.toString();
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2) {
        return source.toString(p0, p1, p2);
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset p0) {
        return source.toString(p0);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1) {
        return source.internalNioBuffer(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return source.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1) {
        return source.nioBuffer(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return source.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1) {
        return source.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return source.order();
    }

    @Override
    public long getLong(int p0) {
        return source.getLong(p0);
    }

    @Override
    public long getLongLE(int p0) {
        return source.getLongLE(p0);
    }

    @Override
    public long getUnsignedInt(int p0) {
        return source.getUnsignedInt(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0) {
        return source.getUnsignedIntLE(p0);
    }

    @Override
    public long memoryAddress() {
        return source.memoryAddress();
    }

    @Override
    public long readLong() {
        return source.readLong();
    }

    @Override
    public long readLongLE() {
        return source.readLongLE();
    }

    @Override
    public long readUnsignedInt() {
        return source.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return source.readUnsignedIntLE();
    }

    @Override
    public short getShort(int p0) {
        return source.getShort(p0);
    }

    @Override
    public short getShortLE(int p0) {
        return source.getShortLE(p0);
    }

    @Override
    public short getUnsignedByte(int p0) {
        return source.getUnsignedByte(p0);
    }

    @Override
    public short readShort() {
        return source.readShort();
    }

    @Override
    public short readShortLE() {
        return source.readShortLE();
    }

    @Override
    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }
}
