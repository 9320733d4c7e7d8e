package com.galsavo.madquiz.util;

import com.galsavo.madquiz.level.templates.Level;

/**
 * A level together with its hint, solution and explanation texts, as {@link GameManager#getLevelObject(int, boolean)}
 * builds it. When only the texts are wanted the level is null; the special screens have no texts.
 */
public class LevelObject {

	private final Level level;
	private final String hint, solution, explanation;

	/**
	 * A level without texts.
	 */
	public LevelObject(Level level) {
		this(level, null, null, null);
	}

	public LevelObject(Level level, String hint, String solution, String explanation) {
		this.level = level;
		this.hint = hint;
		this.solution = solution;
		this.explanation = explanation;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Requires a level; callers check {@link #getLevel()} first.
	 */
	public int getLevelNumber() {
		return level.getLevelNumber();
	}

	public String getHint() {
		return hint;
	}

	public String getSolution() {
		return solution;
	}

	public String getExplanation() {
		return explanation;
	}
}
