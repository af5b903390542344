/*
 * Six game languages; Lang_values switches on these to choose its tables.
 */
package com.brisazo.milliomostestfree;

public enum Languages { english, french, germans, hungarian, italian, spanish };
