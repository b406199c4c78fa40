// Stand-in for AndEngine (plain, no GL, no drawing): the buffers that entities would draw from.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
