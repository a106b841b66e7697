/*
 * Lets a main reservation form presenter bind a Rezervac together with list data sources keyed by
 * field id. It can also set single field values, refill the time and hour lists, list offer
 * templates, and show, enable or disable the terms file button. It can redirect to a URL or show
 * page content as well.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationProcessMainFormView extends BaseView {

	/**
	 * dataSourceMap maps field ids to the list choices of combo boxes, the same shape the owner
	 * form uses.
	 */
	void init(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void redirectToUrl(String url);

	void showPageContent(String content);

	void setConfirmButtonCaption(String caption);

	void setFieldInputRequiredById(String fieldId);

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setTermsFileButtonEnabled(boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);

	void setTermsFileButtonVisible(boolean visible);

	/**
	 * The value is an Object, so the view converts it for the text field.
	 */
	void setTextFieldConvertedValueById(String fieldId, Object value);

	void setDateFieldValueById(String fieldId, Object value);

	void selectComboBoxValueById(String fieldId, Object value);

	/**
	 * The three refresh methods replace the choices of the time-from, time-to and hour-count
	 * fields with name/value pairs.
	 */
	void refreshTimeFromField(List<NameValueData> reservationTimeFromList);

	void refreshTimeToField(List<NameValueData> reservationTimeToList);

	void refreshNumberOfHoursField(List<NameValueData> reservationNumberOfHoursList);

	void refreshOfferTemplates(List<WorkOrderTemplate> workOrderTemplates);

	/**
	 * Shows the file passed in as FileByteData, such as the terms file.
	 */
	void showFileShowView(FileByteData fileByteData);

}
