// Stand-in for the scene SDK's InsideGuideService: its log tag.
package c.x.s;

public class InsideGuideService {
    public static final String TAG = "InsideGuideService";
}
