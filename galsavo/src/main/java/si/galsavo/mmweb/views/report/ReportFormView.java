/*
 * Declares what the report form presenter asks of its view: loading the Porocila bean and its
 * select lists, showing messages, closing, marking fields required or enabled, setting field
 * values, and opening the query manager.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReportFormView extends BaseView {

	/**
	 * The presenter calls this first, before any field setter; dataSourceMap keys are the select
	 * fields' property IDs.
	 */
	public void init(Porocila porocila, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	public void setIdKategorijaFieldInputRequired();
	
	public void setNaslovPorFieldInputRequired();
	
	public void setStevilkaPorFieldEnabled(boolean enabled);

	public void setDatotekaPorFieldEnabled(boolean enabled);
	
	public void setDatotekaPorFieldValue(String value);
	
	public void setExportTypeFieldValue(String value);
	
	public void setExportTypeFieldEnabled(boolean enabled);
	
	public void setPdfDirectRptTypeFieldValue(String value);

	public void setQueryNameFieldValue(String value);
	
	public void showQueryManagerView(QueryDB queryFilterData);

}
