/*
 * Extends the filtered search presenter with insert and edit handling for form field properties.
 * The table selection is kept in one field: it enables the edit button and, when a row is
 * selected, opens the form for that row at once. Insert opens the form on a new entity prefilled
 * from the current filter. A successful save reported by the form sends the table back to its
 * first page and searches again.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FormFieldPropertyManagerPresenter extends FormFieldPropertySearchPresenter{
	
	private FormFieldPropertyManagerView view;
	/**
	 * The VFormFieldProperty row currently selected in the table, or null. It starts null, so the
	 * edit button is disabled until a row is picked.
	 */
	private VFormFieldProperty selectedFormFieldProperty;

	public FormFieldPropertyManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FormFieldPropertyManagerView view, VFormFieldProperty formFieldPropertyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, formFieldPropertyFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFormFieldPropertyButtonEnabled(true);
		view.setEditFormFieldPropertyButtonEnabled(Objects.nonNull(selectedFormFieldProperty));
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.InsertFormFieldPropertyEvent event) {
		// A new entity has no id, so the form opens in insert mode with application, view and type
		// copied from the filter.
		FormFieldProperty formFieldProperty = new FormFieldProperty();
		formFieldProperty.setApplicationId(getFormFieldPropertyFilterData().getApplicationId());
		formFieldProperty.setViewId(getFormFieldPropertyFilterData().getViewId());
		formFieldProperty.setType(getFormFieldPropertyFilterData().getType());
		view.showFormFieldPropertyFormView(formFieldProperty);
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.EditFormFieldPropertyEvent event) {
		showFormFieldPropertyFormViewFromSelectedObject();
	}
	
	private void showFormFieldPropertyFormViewFromSelectedObject() {
		// Reloads the full entity by the selected row's id rather than editing the row object.
		FormFieldProperty formFieldProperty = getEjbProxy().getUtils().findEntity(FormFieldProperty.class, 
				selectedFormFieldProperty.getIdFormFieldProperty());
		view.showFormFieldPropertyFormView(formFieldProperty);
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.ShowFormFieldPropertyTypeManagerViewEvent event) {
		view.showFormFieldPropertyTypeManagerView(new FormFieldPropertyType());
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.FormFieldPropertyWriteToDBSuccessEvent event) {
		getFormFieldPropertyTablePresenter().goToFirstPageAndSearch();
		
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only if one is selected and the event's target class is
		// VFormFieldProperty or a supertype of it; any other event clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VFormFieldProperty.class)) {
			selectedFormFieldProperty = (VFormFieldProperty) event.getSelectedBean();
		} else {
			selectedFormFieldProperty = null;
		}
		doActionOnSelecteFormFieldProperty();
	}
	
	private void doActionOnSelecteFormFieldProperty() {
		setFieldsEnabledOrDisabled();
		if(selectedFormFieldProperty != null) {
			showFormFieldPropertyFormViewFromSelectedObject();
		}
	}
	
}
