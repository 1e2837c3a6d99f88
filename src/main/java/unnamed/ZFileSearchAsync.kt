/*
 * Supplies the file query for ZFileAsync by passing the context and scan type to the file helper's
 * loader. The callback goes to the base class.
 */
package unnamed

import android.content.Context
import com.quavafen.base_clean.z_file.async.ZFileAsync
import com.quavafen.base_clean.z_file.content.ZFileBean

class ZFileSearchAsync(
    context: Context,
    block: Callback2<List<ZFileBean>?, UnitResult?>
) : ZFileAsync(context, block) {

    override fun queryFiles(dataScanType: String?): List<ZFileBean>? {
        return getFileHelper().getFileLoader().getFileList(context, dataScanType)
    }

}
