/*
 * Defines a protobuf message by hand: a nested command enum, an immutable Message and its Builder.
 * A Builder collects the five fields, and build() copies them into a Message. toByteArray() writes
 * them as tag, varint and length-prefixed records, and parseFrom() reads such bytes back into a
 * fresh Builder field by field. The private varint and string helpers serve both directions, so
 * the tag numbers used when writing must match the case labels used when reading. The state is
 * kept as a raw int, so a command number with no constant survives a parse and a re-serialization.
 */
package com.melbetro.library.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The memorial-hall socket message, written by hand in the shape protoc gives for
 * <pre>
 * syntax = "proto3";
 * option java_outer_classname = "MessageBase";
 * message Message {
 *   enum CommandType { NORMAL = 0; HEARTBEAT_REQUEST = 1; HEARTBEAT_RESPONSE = 2; NOTICE = 3; }
 *   CommandType state = 1; string anniId = 2; string content = 3; string genId = 4; string name = 5;
 * }
 * </pre>
 * toByteArray and parseFrom use the protobuf wire format of that message.
 */
public final class MessageBase {

    /**
     * Private, so the outer class only serves as a namespace for Message.
     */
    private MessageBase() {
    }

    /**
     * Immutable once built. toByteArray calls isEmpty on every string field, so the builder's
     * setters must not be given null.
     */
    public static final class Message {

        public enum CommandType {
            /**
             * UNRECOGNIZED carries -1 only as a marker; forNumber skips it, so a wire value of -1
             * is never mapped to it.
             */
            NORMAL(0), HEARTBEAT_REQUEST(1), HEARTBEAT_RESPONSE(2), NOTICE(3), UNRECOGNIZED(-1);

            private final int value;

            CommandType(int value) {
                this.value = value;
            }

            /**
             * Throws for UNRECOGNIZED, as protobuf does.
             */
            public int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * Linear search over the constants. It returns null, not UNRECOGNIZED, for a number
             * with no constant: forNumber(7) is null while forNumber(3) is NOTICE.
             */
            public static CommandType forNumber(int value) {
                for (CommandType type : values()) {
                    if (type.value == value && type != UNRECOGNIZED) {
                        return type;
                    }
                }
                return null;
            }
        }

        /**
         * Raw wire number rather than the enum, so a value such as 9 from the server is kept as it
         * is and reported by getState as UNRECOGNIZED.
         */
        private final int state;
        private final String anniId;
        private final String content;
        private final String genId;
        private final String name;

        private Message(Builder builder) {
            state = builder.state;
            anniId = builder.anniId;
            content = builder.content;
            genId = builder.genId;
            name = builder.name;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public CommandType getState() {
            // Maps an unknown number to UNRECOGNIZED, so callers can switch on the result without
            // a null check.
            CommandType type = CommandType.forNumber(state);
            return type == null ? CommandType.UNRECOGNIZED : type;
        }

        /**
         * Returns the stored number even when it has no constant; this is the only way to read an
         * unknown state.
         */
        public int getStateValue() {
            return state;
        }

        public String getAnniId() {
            return anniId;
        }

        public String getContent() {
            return content;
        }

        public String getGenId() {
            return genId;
        }

        public String getName() {
            return name;
        }

        /**
         * Fields left at their default (0 or "") are not written, as in proto3.
         */
        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // State 0 (NORMAL) is the proto3 default and is left out, so a NORMAL message with
            // empty strings encodes to zero bytes.
            if (state != 0) {
                // Tag for field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                writeVarint(out, 1 << 3);
                writeVarint(out, state);
            }
            // Fields are written in ascending field order, and writeString skips empty strings.
            writeString(out, 2, anniId);
            writeString(out, 3, content);
            writeString(out, 4, genId);
            writeString(out, 5, name);
            return out.toByteArray();
        }

        /**
         * Unknown fields are skipped.
         */
        public static Message parseFrom(byte[] data) throws IOException {
            // available() is the count of unread bytes, so the loop ends exactly at the end of the
            // array. An empty array yields a Message with every field at its default.
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            Builder builder = newBuilder();
            while (in.available() > 0) {
                // Each case label is field << 3 | wire type; for example, field 2 as
                // length-delimited is 2 << 3 | 2 = 18. A known field number with an unexpected
                // wire type falls to default and is skipped.
                int tag = readVarint(in);
                switch (tag) {
                    case 1 << 3:
                        // Any int is accepted, so an unknown state number is kept instead of
                        // rejected.
                        builder.setStateValue(readVarint(in));
                        break;
                    case 2 << 3 | 2:
                        builder.setAnniId(readString(in));
                        break;
                    case 3 << 3 | 2:
                        builder.setContent(readString(in));
                        break;
                    case 4 << 3 | 2:
                        builder.setGenId(readString(in));
                        break;
                    case 5 << 3 | 2:
                        builder.setName(readString(in));
                        break;
                    default:
                        // The low three bits of the tag are the wire type.
                        skipField(in, tag & 7);
                        break;
                }
            }
            return builder.build();
        }

        /**
         * Handles wire types 0 (varint), 1 (8 bytes), 2 (length-prefixed) and 5 (4 bytes). Any
         * other type, including the group types 3 and 4, gives length -1 and throws.
         */
        private static void skipField(ByteArrayInputStream in, int wireType) throws IOException {
            if (wireType == 0) {
                readVarint(in);
                return;
            }
            long length = wireType == 1 ? 8 : wireType == 5 ? 4 : wireType == 2 ? readVarint(in) : -1;
            // skip returns fewer bytes than asked when the array ends early, and that is reported
            // as malformed.
            if (length < 0 || in.skip(length) != length) {
                throw new IOException("Protocol message is malformed");
            }
        }

        /**
         * Writes nothing for an empty string; otherwise it writes the tag, the UTF-8 byte length
         * and the bytes. For example, "ab" as field 5 gives 42, 2, 'a', 'b'.
         */
        private static void writeString(ByteArrayOutputStream out, int field, String value) {
            if (value.isEmpty()) {
                return;
            }
            // The length prefix counts UTF-8 bytes, not chars, so a three-byte character adds 3 to
            // it.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarint(out, field << 3 | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        /**
         * Base-128 with the low seven bits first and the high bit set on every byte but the last;
         * for example, 300 gives 0xAC then 0x02. The unsigned shift makes the loop end for
         * negative values too, after five bytes.
         */
        private static void writeVarint(ByteArrayOutputStream out, int value) {
            while ((value & ~0x7F) != 0) {
                out.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write(value);
        }

        private static String readString(ByteArrayInputStream in) throws IOException {
            // The length prefix is read first and sizes the buffer. A ByteArrayInputStream returns
            // every requested byte that remains, so a short count means the data ended early.
            byte[] bytes = new byte[readVarint(in)];
            if (in.read(bytes, 0, bytes.length) != bytes.length) {
                throw new IOException("Protocol message is truncated");
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /**
         * Reads up to ten bytes (shifts 0 to 63). Only the first five bytes reach the int and
         * higher bits are dropped, so a ten-byte -1 decodes to -1. If the tenth byte still has its
         * high bit set, an IOException is thrown.
         */
        private static int readVarint(ByteArrayInputStream in) throws IOException {
            int value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("Protocol message is truncated");
                }
                if (shift < 32) {
                    value |= (b & 0x7F) << shift;
                }
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("Protocol message has a malformed varint");
        }

        /**
         * Mutable and reusable. build() copies the current values, so later setter calls do not
         * change messages already built. Strings start empty, so an untouched builder encodes to
         * nothing.
         */
        public static final class Builder {

            private int state;
            private String anniId = "";
            private String content = "";
            private String genId = "";
            private String name = "";

            private Builder() {
            }

            /**
             * Goes through getNumber, so passing UNRECOGNIZED throws IllegalArgumentException;
             * setStateValue takes any number.
             */
            public Builder setState(CommandType value) {
                state = value.getNumber();
                return this;
            }

            public Builder setStateValue(int value) {
                state = value;
                return this;
            }

            public Builder setAnniId(String value) {
                anniId = value;
                return this;
            }

            public Builder setContent(String value) {
                content = value;
                return this;
            }

            public Builder setGenId(String value) {
                genId = value;
                return this;
            }

            public Builder setName(String value) {
                name = value;
                return this;
            }

            public Message build() {
                return new Message(this);
            }
        }
    }
}
