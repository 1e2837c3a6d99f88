/*
 * Turns a JSON description of a WebView's DOM into a tree of DomTree.DomNode objects, recursing
 * through each node's children. Frame coordinates are multiplied by the scale field. Unless
 * absolute is set, x and y are also shifted by offset, so the caller must set both before parsing.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// WebView-DOM分析
public class NodeParser {

    /**
     * Multiplier from JSON units to screen pixels. It stays 0 until assigned, and with 0 every
     * parsed width and height comes out 0.
     */
    public double scale;
    /**
     * Added to each frame's x (index 0) and y (index 1) only when absolute is false.
     */
    public int[] offset = new int[2];
    public WebView webView;
    public boolean absolute;

    public static Map<String, Double> scaleByKey = new HashMap<>();
    public static int counter = 0;

    public NodeParser(WebView webView, boolean absolute) {
        this.webView = webView;
        this.absolute = absolute;
    }

    // 递归解析JSON
    public final DomTree.DomNode parseNode(JSONObject nodeJson) {
        String nodeName = nodeJson.optString("nodeName");
        JSONObject frameObj = nodeJson.optJSONObject("frame");
        // Example: x 10, scale 2.5, offset[0] 100 and not absolute give (int)(25 + 100) = 125, and
        // width 10 gives 25; the int cast truncates fractions.
        DomTree.Rect2 frame = new DomTree.Rect2(
                (int) (frameObj.optInt("x") * scale + (absolute ? 0 : offset[0])),
                (int) (frameObj.optInt("y") * scale + (absolute ? 0 : offset[1])),
                (int) (frameObj.optInt("width") * scale),
                (int) (frameObj.optInt("height") * scale)
        );
        String elementPath = nodeJson.optString("_element_path");
        String elementPathNew = nodeJson.optString("element_path");
        // positions and texts, like frame, are read without a null check, so every node must carry
        // them; fuzzy_positions and children may be absent.
        JSONArray posJson = nodeJson.optJSONArray("positions");
        List<String> positions = new ArrayList<>();
        for (int i = 0; i < posJson.length(); i++) {
            positions.add(posJson.optString(i));
        }
        int zIndex = nodeJson.optInt("zIndex");

        JSONArray textJson = nodeJson.optJSONArray("texts");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < textJson.length(); i++) {
            texts.add(textJson.optString(i));
        }
        String href = nodeJson.optString("href");
        boolean checkList = nodeJson.optBoolean("_checkList");

        JSONArray fuzzyPositionsJson = nodeJson.optJSONArray("fuzzy_positions");
        List<String> fuzzyPositions = new ArrayList<>();
        if (fuzzyPositionsJson != null){
            for (int i = 0; i < fuzzyPositionsJson.length(); i++) {
                fuzzyPositions.add(fuzzyPositionsJson.optString(i));
            }
        }

        JSONArray childNodeJson = nodeJson.optJSONArray("children");
        List<DomTree.DomNode> children = new ArrayList<>();
        if (childNodeJson != null && childNodeJson.length() > 0) {
            for (int i = 0; i < childNodeJson.length(); i++) {
                // Recursion depth equals the tree depth, and each child uses the same scale,
                // offset and absolute flag as its parent.
                children.add(this.parseNode(childNodeJson.optJSONObject(i)));
            }
        }
        return new DomTree.DomNode(nodeName, frame, elementPath, elementPathNew, positions, zIndex, texts, children, href, checkList, fuzzyPositions);
    }
}
