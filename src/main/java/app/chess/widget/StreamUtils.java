/*
 * Reads an InputStream to its end and decodes all of it as UTF-8 text.
 */
package app.chess.widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 工具类
 */
public final class StreamUtils {
	
	  public static String readStream(InputStream input)
	  {
	    try
	    {
	      ByteArrayOutputStream output = new ByteArrayOutputStream();
	      // Each read takes up to 8192 bytes, and only the returned count is appended; -1 marks
	      // the end of the stream.
	      byte[] buffer = new byte[8192];
	      while (true)
	      {
	        int count = input.read(buffer);
	        if (count == -1)
	          break;
	        output.write(buffer, 0, count);
	      }
	      output.flush();
	      output.close();
	      // Decoding once, after all bytes are in, keeps multi-byte characters that straddle a
	      // chunk boundary intact; an empty stream yields an empty string.
	      String text = new String(output.toByteArray(), "UTF-8");
	      return text;
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	    // This is reached only after an IOException, so callers get null on a read failure; the
	    // input stream is not closed here in either case.
	    return null;
	  }
	}
