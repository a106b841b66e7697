/*
 * Declares the operations VesselInsertFormPresenter uses on the new-vessel form: initialization
 * with the vessel and named data sources, messages and a yes/no dialog identified by an id,
 * building a dynamic layout from form field properties, resetting or presence-checking fields,
 * writing normalized values back and reopening the form for a vessel.
 */
package si.galsavo.mmweb.views.plovila;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselInsertFormView extends BaseView {

	void init(Plovila plovila, Map<String, ListDataSource<?>> dataSources);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void showYesNoQuestionDialog(String message, String dialogId);
	void closeView();
	
	//Dynamic components
	void createLayout(int numColumns, int numRows);
	/**
	 * Called by the presenter only when property types are configured.
	 */
	void addFormFieldPropertyTypeField();
	void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty);
	/**
	 * The presenter calls the wrapping variants only for the four dimension properties when a
	 * second length measure is enabled, always passing true as the last argument.
	 */
	void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponent(FormFieldProperty formFieldProperty,
			MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondLengthMeasure);
	/**
	 * The ByColumnAndRow variants are used when the first property has no position, after
	 * createLayout has sized the grid.
	 */
	void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty);
	void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponentByColumnAndRow(FormFieldProperty formFieldProperty,
			MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondLengthMeasure);
	void addButtons();
	/**
	 * Used to clear touched fields before the form is reopened for another property type.
	 */
	void resetFieldValueByPropertyId(String propertyId);
	/**
	 * Checked before the presenter auto-fills tipPlovila or proizvajalec, since either field may
	 * be absent from the configured layout.
	 */
	boolean isTipPlovilaFieldPresent();
	boolean isProizvajalecFieldPresent();
	
	void setImeFieldValue(String imeValue);
	void setRegistrskaNieldValue(String upperCaseTrimmedValue);
	void setTipPlovilaFieldValue(String tipPlovila);
	void setProizvajalecFieldValue(String proizvajalec);
	void showVesselInsertFormView(Plovila plovila);
}
