package com.dralanor.scratch.core.http;

import java.io.UnsupportedEncodingException;

import org.stjs.javascript.annotation.STJSBridge;

/**
 * decode keeps its progress in instance fields, so one instance must not decode two strings at the
 * same time.
 */
@STJSBridge
public class SCRATCHURIDecoder {

    int bufferIndex;
    byte[] bytes;
    char currentChar;
    private String encodedString;
    private int encodedStringLength;
    private int index;

    public String decode(String uriString) {
        String result;

        encodedString = uriString;
        bufferIndex = 0;


        if (encodedString == null) {
            result = encodedString;
        } else {
            encodedStringLength = encodedString.length();

            if (encodedStringLength == 0) {
                result = encodedString;
            } else {
                // Output never exceeds the input length, because each "%XY" yields one byte. For
                // example, "a%20b" (5 chars) gives 3 bytes.
                bytes = new byte[encodedStringLength];

                index = 0;
                while (index < encodedStringLength) {
                    readNextChar();
                    // A '%' consumes the next two chars. Past the end of the string readNextChar
                    // gives 0, which counts as hex digit 0.
                    if (currentChar == '%') {  /** Hexadecimal value in high order **/ char highOrderChar = readNextChar();
                        /** Hexadecimal value in low order **/ char lowOrderChar = readNextChar();
                        appendChar(convertToChar(highOrderChar, lowOrderChar));
                    } else {
                        appendChar(currentChar);
                    }
                }

                result = "";
                try {
                    // Only the first bufferIndex bytes are filled. Decoding as UTF-8 turns
                    // multi-byte sequences such as "%C3%A9" into one char.
                    result = new String(bytes, 0, bufferIndex, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
            }
        }

        return result;
    }

    private void appendChar(char c) {
        bytes[bufferIndex] = (byte) c;
        bufferIndex++;
    }

    /**
     * Past the end this returns 0 but still advances index, so the loop in decode always ends.
     */
    private char readNextChar() {
        if (index >= encodedStringLength) {
            currentChar = 0;
        } else {
            currentChar = encodedString.charAt(index);
        }
        index++;
        return currentChar;
    }

    /**
     * For example, '4' and '1' give (4 << 4) + 1 = 65.
     */
    private char convertToChar(char a, char b) {
        /** Make each char fit into 4 bits **/ int aInt = getHexValueForChar(a);
        int bInt = getHexValueForChar(b);
        /** add them together and shift **/ int combinedInt = (aInt << 4) + bInt;
        /** get back byte **/ char combinedChar = (char) combinedInt;

        return combinedChar;
    }

    private int getHexValueForChar(char c) {
        /** if c is between '0' and '9' **/ if (c >= '0' && c <= '9') {
            /** c - '0' guaranteed to be between 0 and 9 **/ return c - '0';
        } /** if c is between 'A' and 'F' **/ else if (c >= 'A' && c <= 'F') {
            /** c - 'A' guaranteed to be between 0 and 5 **/ return 10 + (c - 'A');
        } else {
            /** Invalid! **/ return 0;
        }
    }
}
