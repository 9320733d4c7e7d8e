// Host stand-in for the tests and the start example only (Robolectric), not part of the app.
package com.galsavo.madquiz.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashSet;
import java.util.Set;

/**
 * Host stand-in for GL under Robolectric (replaces its GLES20 shadow): texture ids stay known to
 * glIsTexture until glDeleteTextures, and shaders compile and programs link. Every other GL call
 * does nothing. Without live texture ids LevelDefault would rebuild its level on every frame.
 */
@Implements(GLES20.class)
public class ShadowGameGLES20 {
    private static int lastId;
    private static final Set<Integer> textures = new HashSet<Integer>();

    @Implementation
    protected static void glGenTextures(int n, int[] textureIds, int offset) {
        for (int i = 0; i < n; i++) {
            textureIds[offset + i] = ++lastId;
            textures.add(lastId);
        }
    }

    @Implementation
    protected static boolean glIsTexture(int texture) {
        // Here an id counts as a texture as soon as it is generated. In GL a name counts only once
        // glBindTexture has bound it.
        return textures.contains(texture);
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] textureIds, int offset) {
        for (int i = 0; i < n; i++)
            textures.remove(textureIds[offset + i]);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++lastId;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++lastId;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        // Other queries leave params untouched, whereas GL writes a value for each one.
        if (pname == GLES20.GL_COMPILE_STATUS)
            params[offset] = GLES20.GL_TRUE;
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        if (pname == GLES20.GL_LINK_STATUS)
            params[offset] = GLES20.GL_TRUE;
    }

    @Resetter
    public static void reset() {
        textures.clear();
    }
}
