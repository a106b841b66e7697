/*
 * Defines the view contract for the transaction export form. The presenter passes the entity and
 * dropdown sources to init, then switches the required, enabled and visible state of fields and of
 * two download buttons, attaches generated file bytes to those buttons, and shows messages or
 * closes the form.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mmweb.views.base.BaseView;

public interface TransactionRecordExportFormView extends BaseView {

	/**
	 * The presenter's map keys are the field names "nnlocationId" and "idLocationGroup".
	 */
	void init(Knjizbe knjizbe, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	/**
	 * The presenter supplies the bytes and file name before it makes the main download button
	 * visible and enabled.
	 */
	void setExportFileDownloadResource(byte[] fileData, String filename);
	
	void setSecondExportFileDownloadResource(byte[] fileData, String filename);
	
	void setDownloadSecondExportFileButtonCaption(String caption);

	void setExportDateFromFieldInputRequired();

	void setExportDateToFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setIdLocationGroupFieldVisible(boolean visible);

	void setNnlocationIdFieldVisible(boolean visible);

	void setMarkExportedFieldVisible(boolean visible);

	void setDeferralsOnlyFieldVisible(boolean visible);

	void setIncludeDeferralsFieldVisible(boolean visible);
	
	void setDownloadExportFileButtonVisible(boolean visible);
	
	void setDownloadSecondExportFileButtonVisible(boolean visible);
	
	void setExportGarantiesFieldVisible(boolean visible);
	
	void setDownloadExportFileButtonEnabled(boolean enabled);
	
	void setDownloadSecondExportFileButtonEnabled(boolean enabled);

}
