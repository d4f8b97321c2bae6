/*
 * The constructor decodes one fixed-size record from the stream, consuming 2 + 4 x 4 + 2 + 2 = 22
 * bytes in the order the fields are assigned.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One image rectangle placed in a frame. It reads, big-endian: the quad index as an unsigned
 * short, the matrix a, b, c, d as four floats, then offsetX and offsetY as signed shorts.
 */
final class Part {
	int quadIndex;

	float[] matrix = new float[4];

	float offsetX;

	float offsetY;

	Part(DataInputStream data) throws IOException {
		quadIndex = data.readUnsignedShort();
		for (int i = 0; i < 4; i++) {
			matrix[i] = data.readFloat();
		}
		// readShort is signed, so offsets range from -32768 to 32767. A stream that ends partway
		// through a record throws EOFException.
		offsetX = data.readShort();
		offsetY = data.readShort();
	}
}
