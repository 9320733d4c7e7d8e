/*
 * Adds a red arrow to the standard TextDialog layout: a thick diagonal line with a triangular head
 * at its top-left end. It also sets a 24% border, the same fraction of screen height that the
 * line's end point is based on.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Triangle;

/**
 * A text dialog with a red arrow pointing to the top left corner of the screen.
 */
public class ArrowTextDialog extends TextDialog {
    private GL_Triangle triangle;
    private GL_Line line;
    private int color;

    public ArrowTextDialog(Context context, String title, String text) {
        super(context, title, text);
    }

    @Override
    protected void initializeElements(String title, String text) {
        super.initializeElements(title, text);

        color = Color.rgb(205, 0, 0);
        // Right-angled triangle with its corner at (136,136) and 64-pixel legs along x and y, so
        // it points up and to the left.
        triangle = new GL_Triangle(136, 136, 200, 136, 136, 200, color);
        // Runs from (150,150) down and to the right to 0.24 * screenHeight + 100 on both axes; on
        // a 1080-pixel-high screen it ends at (359,359).
        line = new GL_Line(150, 150, (int) (screenHeight * 0.24) + 100, (int) (screenHeight * 0.24) + 100, color, 40f);
    }

    @Override
    protected void addElementsToLevel() {
        // The line and triangle go into levelElements before the superclass elements.
        levelElements.add(line);
        levelElements.add(triangle);

        super.addElementsToLevel();
    }

    @Override
    protected void initBorderDistance() {
        border_distance = (int) (screenHeight * 0.24);
    }
}
