// Stand-in for the native reader engine's settings map (the engine can't be had): string keys and values, with int and colour helpers.
package com.belderix.iydreader.reader;

public class Properties extends java.util.Properties {

    public Properties() {
        super();
    }

    public Properties(java.util.Properties props) {
        super();
        if (props != null) {
            putAll(props);
        }
    }

    /**
     * Sets the value only when the key has none yet.
     */
    public void applyDefault(String key, String value) {
        if (getProperty(key) == null) {
            setProperty(key, value);
        }
    }

    public void applyDefault(String key, int value) {
        applyDefault(key, String.valueOf(value));
    }

    public int getInt(String key, int defValue) {
        String value = getProperty(key);
        if (value == null) {
            return defValue;
        }
        value = value.trim();
        try {
            if (value.startsWith("#")) {
                return (int) Long.parseLong(value.substring(1), 16);
            }
            if (value.startsWith("0x") || value.startsWith("0X")) {
                return (int) Long.parseLong(value.substring(2), 16);
            }
            return (int) Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void setInt(String key, int value) {
        setProperty(key, String.valueOf(value));
    }

    /**
     * Reads "#RRGGBB", "0xRRGGBB" or a decimal number; a value without alpha is made opaque.
     */
    public int getColor(String key, int defColor) {
        String value = getProperty(key);
        if (value == null) {
            return defColor;
        }
        value = value.trim();
        boolean hex = value.startsWith("#") || value.startsWith("0x") || value.startsWith("0X");
        int color = getInt(key, defColor);
        if (hex && value.length() <= (value.startsWith("#") ? 7 : 8)) {
            color |= 0xFF000000;
        }
        return color;
    }

    public void setColor(String key, int color) {
        setProperty(key, String.format("0x%08X", color));
    }
}
