/*
 * The view contract the presenter drives: filling the form, toggling fields by id, refreshing both
 * time dropdowns, showing messages, closing, and opening the search results.
 */
package si.galsavo.mmportal.views.charter;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterBookingFilterFormView extends BaseView {
	
	/**
	 * The map keys are the filter property names whose fields take list options: both time fields
	 * and the offer template.
	 */
	public void init(VRezervacije charterFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String warning);
	public void showNotification(String message);
	public void showError(String error);
	public void closeView();
	public void setFieldVisibleById(String fieldId, boolean visible);
	public void updateTimeFromFilterSelection(List<NameValueData> availableTimes);
	public void updateTimeToFilterSelection(List<NameValueData> availableTimes);
	public void showCharterBookingResultsView(VRezervacije charterFilterData, List<VPlovila> freeCharterBoats);
}
