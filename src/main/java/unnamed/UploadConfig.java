/*
 * Holds an upload rate and a list of positions, mapped by fastjson from uploadRate and
 * uploadMissPosition.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadConfig {
    @JSONField(name = "uploadRate")
    public Integer uploadRate;
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPositions;
}
