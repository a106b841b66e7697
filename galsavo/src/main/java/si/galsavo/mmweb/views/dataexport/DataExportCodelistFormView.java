/*
 * Operations the form presenter uses to drive its window: binding the entity with its lookup
 * lists, marking fields required, enabled or visible, filling the read-only name fields and
 * opening the query and timer pickers. The presenter calls init before any of the field setters.
 */
package si.galsavo.mmweb.views.dataexport;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DataExportCodelistFormView extends BaseView {
	
	/**
	 * The map's keys are property ids; each one supplies the choice list for the field of that
	 * name.
	 */
	void init(NndataExport dataExport, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	
	void setNameFieldInputRequired();
	void setIdExportFormatFieldInputRequired();
	void setQueryNameFieldInputRequired();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	void setDelimiterFieldVisible(boolean visible);
	void setQuoteCharacterFieldVisible(boolean visible);
	void setDateFormatPatternFieldVisible(boolean visible);
	void setDateFormatLocaleFieldVisible(boolean visible);
	void setNumberFormatPatternFieldVisible(boolean visible);
	void setNumberFormatLocaleFieldVisible(boolean visible);
	
	/**
	 * These fill display-only fields with names the presenter looks up; the user does not type
	 * into them.
	 */
	void setQueryNameFileNameFieldValue(String queryName);
	void setQueryNameFieldValue(String queryName);
	void setTimerNameFieldValue(String timerName);
	
	/**
	 * The argument serves as a filter prefilled in the picker.
	 */
	void showQueryManagerView(QueryDB queryFilterData);
	void showTimerDataManagerView(TimerData timerDataFilterData);

}
