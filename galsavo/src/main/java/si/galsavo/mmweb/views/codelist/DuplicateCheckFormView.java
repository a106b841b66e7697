/*
 * Contract that DuplicateCheckFormPresenter uses on its view: bind the check, add and show the
 * field table, toggle its insert button, open the field form, and report messages.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DuplicateCheckFormView extends BaseView {

	void init(DuplicateCheck duplicateCheck, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	/**
	 * Creates the embedded field table and returns its presenter, which the form keeps for
	 * searches. numRows is the table's page size.
	 */
	DuplicateCheckFieldTablePresenter addDuplicateCheckFieldTable(ProxyData proxyData, 
			DuplicateCheckField duplicateCheckFieldFilterData, int numRows);
	
	void setFieldInputRequiredById(String fieldId);

	void setDuplicateCheckFieldTableLayoutVisible(boolean visible);
	
	void setInsertDuplicateCheckFieldButtonEnabled(boolean enabled);
	
	/**
	 * Opens the field form for the given entity, either a new one carrying only the parent id or
	 * one reloaded for editing.
	 */
	void showDuplicateCheckFieldFormView(DuplicateCheckField duplicateCheckField);
	
}
