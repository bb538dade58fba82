// Stand-in for EpMedia: the ffmpeg command list.
package b;

import java.util.ArrayList;

public class a_2 extends ArrayList<String> { }
