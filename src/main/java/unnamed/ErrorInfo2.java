/*
 * Data model that fastjson fills from the result_info and error_type fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorInfo2 extends BaseModel2 {
    @JSONField(name = "result_info")
    public String resultInfo;
    @JSONField(name = "error_type")
    public String errorType;

}
