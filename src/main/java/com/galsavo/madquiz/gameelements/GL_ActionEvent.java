/*
 * Immutable event object that carries only its sender, which listeners such as TextSelector
 * compare with their own children.
 */
package com.galsavo.madquiz.gameelements;

/**
 * The action a GL_Shape sends to its listeners; the source is the shape.
 */
public class GL_ActionEvent {

	private final Object source;

	public GL_ActionEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
