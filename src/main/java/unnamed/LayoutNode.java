/*
 * Extends a click event with layout data for one view: tree depth, index and order, visibility,
 * position, size, padding and child nodes. The constructor copies the source event's fields
 * through the superclass constructor. toJson2 serializes only the position and the size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布局节点
 */
public class LayoutNode extends ElementClickEvent{
    public int depth;
    public int index;
    public int order;
    public boolean visible;
    public int[] position;//控件坐标
    public int width;//控件宽度
    public int height;//控件高度
    public int[] padding;

    public List<LayoutNode> children = new ArrayList<>();

    public LayoutNode(ElementClickEvent elementClickEvent){
        super(elementClickEvent.pageKey, elementClickEvent.elementPath, elementClickEvent.elementId,
                elementClickEvent.elementType, elementClickEvent.elementText, elementClickEvent.elementIndex,
                elementClickEvent.texts, elementClickEvent.positions, elementClickEvent.timestamp);
        this.pageKey=elementClickEvent.pageKey;
        this.elementPath=elementClickEvent.elementPath;
        this.positions=elementClickEvent.positions;
        this.texts=elementClickEvent.texts;
    }


    public JSONObject toJson2(){
        try {
            JSONObject jsonObject = new JSONObject();
            // x and y are written only when position holds at least two entries; width and height
            // are always written, as 0 if they were never set.
            if(position!=null&&position.length>1){
                jsonObject.put("x",position[0]);
                jsonObject.put("y",position[1]);
            }
            jsonObject.put("width",width);
            jsonObject.put("height",height);
            return jsonObject;
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException, so callers must handle a null result.
        return null;
    }

}
