// Stand-in for the native reader engine's hyphenation dictionaries (the engine can't be had): the plain layout does not hyphenate.
package com.belderix.iydreader.reader;

public enum HyphDict {
    NONE,
    ENGLISH
}
