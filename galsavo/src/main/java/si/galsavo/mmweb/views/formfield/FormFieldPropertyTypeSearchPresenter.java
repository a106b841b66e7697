/*
 * Drives the filter window for form field property types. It captions the view, defaults the
 * active filter, builds the filter form and then the paged table, and runs a first search. It
 * answers the search and clear buttons, and exposes the table presenter to subclasses.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FormFieldPropertyTypeSearchPresenter extends BasePresenter {
	
	private FormFieldPropertyTypeSearchView view;
	private FormFieldPropertyTypeTablePresenter formFieldPropertyTypeTablePresenter;
	
	private FormFieldPropertyType formFieldPropertyTypeFilterData;

	public FormFieldPropertyTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FormFieldPropertyTypeSearchView view,
			FormFieldPropertyType formFieldPropertyTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Must not be null, since it is read and defaulted in init.
		this.formFieldPropertyTypeFilterData = formFieldPropertyTypeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FORM_FIELD_PROPERTIES") + " - " + getProxy().getTranslation("TYPE_NP"));
		setDefaultFilterValues();
		// No data sources are given for the filter fields.
		view.init(formFieldPropertyTypeFilterData, null);
		// The table presenter keeps this same filter instance, so changes to it show up in its
		// next count and result queries.
		formFieldPropertyTypeTablePresenter = view.addFormFieldPropertyTypeTable(getProxy(), formFieldPropertyTypeFilterData);
		formFieldPropertyTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(formFieldPropertyTypeFilterData.getActive())) {
			// An empty or blank active flag becomes YES before the form is built, so both the form
			// and the first query start with active types only.
			formFieldPropertyTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// A new search always restarts at the first page, because a narrower filter may have fewer
		// pages than the current one.
		formFieldPropertyTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The clear button resets only the form's fields and does not rerun the search.
		view.clearAllFormFields();
	}
	
	public FormFieldPropertyTypeTablePresenter getVesselNoteTypeTablePresenter() {
		return formFieldPropertyTypeTablePresenter;
	}

	public FormFieldPropertyType getFormFieldPropertyTypeFilterData() {
		return formFieldPropertyTypeFilterData;
	}
}
