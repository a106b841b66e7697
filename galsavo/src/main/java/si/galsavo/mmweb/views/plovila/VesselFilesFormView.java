/*
 * Declares the vessel file form window. init receives the entity and a map of data sources for
 * list fields, and must come first. The other calls report messages, close the window, or set a
 * single field's value, enabled state or visibility.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFilesFormView extends BaseView {

	public void init(DatotekePlovil datotekePlovil, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showNotification(String caption);
	
	public void showWarning(String caption);
	
	public void closeWindow();
	
	public void showError(String caption);
	
	public void setDatotekaFieldValue(String value);
	
	public void setTipFieldValue(String value);
	
	/**
	 * fieldID is the property id of a field bound in the form, as laid out by the implementation.
	 */
	public void setFieldEnabledById(String fieldID, boolean enabled);
	
	public void setFieldVisibleById(String fieldID, boolean visible);
}
