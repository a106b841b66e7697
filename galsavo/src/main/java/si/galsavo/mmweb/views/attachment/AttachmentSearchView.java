/*
 * View contract the search presenter drives: init builds the filter form around the bean,
 * addAttachmentTable wires the results table, and the other methods add, clear, enable or show
 * single filter fields.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentSearchView extends BaseView {

	void init(VNnpriklj attachmentFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of a table bound to the given filter bean.
	 */
	AttachmentTablePresenter addAttachmentTable(ProxyData proxyData, VNnpriklj nnprikljFilterData);

	void showResultsOnSearch();

	void closeView();

	void clearNnlocationFieldValue();

	void clearDockCodeFieldValue();

	void clearNnprivezNNprivezaFieldValue();

	void clearOpisFieldValue();

	void clearOznakaFieldValue();

	void clearExtIdFieldValue();

	void addLocationField();

	/**
	 * Tells callers whether the optional location field exists before they clear or enable it.
	 */
	boolean isLocationFieldInitialized();

	void setLocationFieldEnabled(boolean enabled);

	void setNnprivezNPrivezaFieldEnabled(boolean enabled);

	void setDockConnectionsFieldEnabled(boolean enabled);

	void setBerthConnectionsFieldEnabled(boolean enabled);

	void setNnprivezNPrivezaFieldVisible(boolean visible);	
	
}
