package com.brisazo.milliomostestfree;

/**
 * Screens of the Game view. DrawBlank to DrawA4 reveal a question step by step before Game.
 */
public enum State { Language, Start, Choose, Menu, Highscore, Game, Type, DrawBlank, DrawQ, DrawA1, DrawA2, DrawA3, DrawA4, MarkAnswer, Result, Pause };
