/*
 * Parses a support message from one separator-joined text line and writes it back in the same
 * field order. Only the read flag can change after parsing; equals ignores it, so an entry can be
 * found again once it has been marked read.
 */
package com.galsavo.madquiz.data;

/**
 * A message from support, possibly granting rewards. SaveHelper keeps one per line of its
 * message file in the text form of toString, fields separated by "#%#": id, title, message,
 * read, removeAds, unlimitedHints, unlimitedEverything, always5lives, addedHints,
 * addedSolutions. Missing trailing fields read as false or 0.
 */
public class SupportMessage {

	private static final String SEPARATOR = "#%#";

	private final int id;
	private final String title;
	private final String message;
	private boolean read;
	private final boolean removeAds;
	private final boolean unlimitedHints;
	private final boolean unlimitedEverything;
	private final boolean always5lives;
	private final int addedHints;
	private final int addedSolutions;

	/**
	 * Parses one line written by toString.
	 */
	public SupportMessage(String serialized) {
		// split takes a regular expression, but # and % have no special meaning in one, so the
		// separator matches literally. The limit -1 keeps empty trailing fields, so "3#%#T#%#M#%#"
		// yields four fields with the last one empty.
		String[] f = serialized.split(SEPARATOR, -1);
		id = intField(f, 0);
		title = field(f, 1);
		message = field(f, 2);
		// parseBoolean is true only for "true", ignoring case; an empty field or any other text
		// reads as false.
		read = Boolean.parseBoolean(field(f, 3));
		removeAds = Boolean.parseBoolean(field(f, 4));
		unlimitedHints = Boolean.parseBoolean(field(f, 5));
		unlimitedEverything = Boolean.parseBoolean(field(f, 6));
		always5lives = Boolean.parseBoolean(field(f, 7));
		addedHints = intField(f, 8);
		addedSolutions = intField(f, 9);
	}

	private static String field(String[] f, int i) {
		// Fields past the end of the line read as empty.
		return i < f.length ? f[i] : "";
	}

	private static int intField(String[] f, int i) {
		String s = field(f, i).trim();
		// An empty or blank field gives 0; any other non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		return s.isEmpty() ? 0 : Integer.parseInt(s);
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRemoveAds() {
		return removeAds;
	}

	public boolean isUnlimitedHints() {
		return unlimitedHints;
	}

	public boolean isUnlimitedEverything() {
		return unlimitedEverything;
	}

	public boolean isAlways5lives() {
		return always5lives;
	}

	public int getAddedHints() {
		return addedHints;
	}

	public int getAddedSolutions() {
		return addedSolutions;
	}

	@Override
	public String toString() {
		// Writes the ten fields in parse order, so parsing the result gives a message equal to
		// this one as long as the title and message contain no separator.
		return id + SEPARATOR + title + SEPARATOR + message + SEPARATOR + read + SEPARATOR + removeAds
				+ SEPARATOR + unlimitedHints + SEPARATOR + unlimitedEverything + SEPARATOR + always5lives
				+ SEPARATOR + addedHints + SEPARATOR + addedSolutions;
	}

	/**
	 * The same message, read or not: SaveHelper finds a message's entry in the file by this
	 * before marking it read.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SupportMessage))
			return false;
		SupportMessage m = (SupportMessage) o;
		// field never returns null, so title and message are always set and their equals calls
		// cannot throw.
		return id == m.id && title.equals(m.title) && message.equals(m.message)
				&& removeAds == m.removeAds && unlimitedHints == m.unlimitedHints
				&& unlimitedEverything == m.unlimitedEverything && always5lives == m.always5lives
				&& addedHints == m.addedHints && addedSolutions == m.addedSolutions;
	}
}
