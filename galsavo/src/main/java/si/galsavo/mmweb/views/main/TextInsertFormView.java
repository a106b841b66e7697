/*
 * These are the calls the text-insert presenter makes: bind and lay out the text area, warn, and
 * close.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TextInsertFormView extends BaseView {

	void init(TextInputData textInputData, String textAreaCaption);

	void showWarning(String warningMessage);

	void closeView();
}
