/*
 * The contract the export presenter uses to load an ExportConfig and its choice lists into the
 * dialog, show messages and close it.
 */
package si.galsavo.mmweb.views.utils;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.views.base.BaseView;

public interface TimelineExportFormView extends BaseView {

	void init(ExportConfig exportConfig, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
}
