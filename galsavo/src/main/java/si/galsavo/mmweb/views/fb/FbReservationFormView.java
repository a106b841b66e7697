/*
 * Lists the operations the reservation presenter uses to drive its form. Fields are addressed by
 * property id strings such as dateFrom, dateTo, numberOfHours, owner and idStatus. The show
 * methods open child views and return their presenters, so the form can configure or close them.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface FbReservationFormView extends BaseView {

	/**
	 * Receives the reservation the presenter edits, and the option lists keyed by property id
	 * (idFbTable, idStatus).
	 */
	void init(FbReservation reservation, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);

	void showError(String message);
	
	void showNotification(String message);
	
	void showQuestion(String senderId, String message);

	void closeView();
	
	void setFieldInputRequiredById(String propertyId);
	
	void setFieldEnabledById(String propertyId, boolean enabled);
	
	void setOwnerSearchButtonEnabled(boolean enabled);
	
	void setOrdersButtonEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String propertyId, boolean visible);
	
	void setOrdersButtonVisible(boolean visible);
	
	void setReportButtonVisible(boolean visible);
	
	void setDeleteButtonVisible(boolean visible);
	
	void setTextFieldValueById(String propertyId, String value);
	
	void setTextFieldConvertedValueById(String propertyId, Object value);
	
	void setDateFieldConvertedValueById(String propertyId, Object value);
	
	/**
	 * The returned presenter is kept so its view can be closed once an owner is selected.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData,
			Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
	void showOwnerInfoView(Long idKupca);
	
	FbOrderManagerPresenter showFbOrderManagerView(VFbOrder orderFilterData);
	
	void showBatchPrintFormView(BatchPrint batchPrint);

}
