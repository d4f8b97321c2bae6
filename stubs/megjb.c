/* Stand-in for the billing SDK's native library (libmegjb), which CmgameApplication loads at
 * start. It holds nothing: the Java stand-in in stubs/ does the SDK's part. */
