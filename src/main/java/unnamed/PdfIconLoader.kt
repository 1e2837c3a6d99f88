/*
 * Sets the PDF icon that resolveIcon picks from the configured pdfRes and the bundled ic_zfile_pdf
 * drawable, and hands previews to the helper's preview loader.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.quavafen.base_clean.R

open class PdfIconLoader : BaseFileLoader() {

    override fun loadIcon(filePath: String, pic: ImageView) {
        pic.setImageResource(resolveIcon(getFileConfig().resources.pdfRes, R.drawable.ic_zfile_pdf))
    }

    override fun loadPreview(filePath: String, view: View) {
        getFileHelper().getPreviewLoader().loadPreview(filePath,view)
    }
}
