/*
 * View contract for the boat form used during reservation processing: binding a boat and data
 * sources, closing, messages, swapping measure fields for dual-measure components, and marking
 * fields as required.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationProcessBoatFormView extends BaseView {

	/**
	 * The presenter passes an empty dataSourceMap.
	 */
	void init(Plovila boat, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	/**
	 * The flag is passed on to the dual-measure component and enables its secondary measure input.
	 */
	void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	/**
	 * The flag means the same here as for length, and for draught below.
	 */
	void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	/**
	 * fieldId is a property id, such as ime, dolzina, sirina or grez as passed by the presenter.
	 */
	void setFieldInputRequiredById(String fieldId);
}
