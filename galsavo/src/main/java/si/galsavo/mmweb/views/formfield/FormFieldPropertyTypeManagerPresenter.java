/*
 * Adds insert and edit actions to the form field property type search window. It tracks the
 * selected table row and enables the edit button only while one exists. It opens the form view for
 * a new or a freshly loaded type, and reruns the table search after save and delete success
 * events. The super constructor builds the table before init runs here, which the view's initView
 * relies on.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FormFieldPropertyTypeManagerPresenter extends FormFieldPropertyTypeSearchPresenter {
	
	private FormFieldPropertyTypeManagerView view;
	/**
	 * The row chosen in the table, or null when nothing, or a bean of an unrelated class, is
	 * selected.
	 */
	private FormFieldPropertyType selectedFormFieldPropertyType;

	public FormFieldPropertyTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FormFieldPropertyTypeManagerView view,
			FormFieldPropertyType formFieldPropertyTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, formFieldPropertyTypeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInserFormFieldPropertyTypeButtonEnabled(true);
		// Insert is always enabled, while edit follows the selection, so a delete that nulls the
		// selection also disables edit.
		view.setEditFormFieldPropertyTypeButtonEnabled(Objects.nonNull(selectedFormFieldPropertyType));
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.InsertFormFieldPropertyTypeEvent event) {
		view.showFormFieldPropertyTypeFormView(new FormFieldPropertyType());
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.EditFormFieldPropertyTypeEvent event) {
		showFormFieldTypeFormViewFromSelectedObject();
	}
	
	private void showFormFieldTypeFormViewFromSelectedObject() {
		// Reloads the entity by its id instead of passing the table's bean on, so the form gets
		// the stored state.
		FormFieldPropertyType formFieldPropertyType = getEjbProxy().getUtils().findEntity(FormFieldPropertyType.class, selectedFormFieldPropertyType.getIdFormFieldPropertyType());
		view.showFormFieldPropertyTypeFormView(formFieldPropertyType);
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.FormFieldPropertyTypeDeleteFromDBSuccessEvent event) {
		selectedFormFieldPropertyType = null;
		setFieldsEnabledOrDisabled();
		// Clearing the selection before the search keeps the edit button disabled for a row that
		// no longer exists.
		getVesselNoteTypeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.FormFieldPropertyTypeWriteToDBSuccessEvent event) {
		getVesselNoteTypeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes when the target class is FormFieldPropertyType or a supertype of
		// it, and a null bean clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(FormFieldPropertyType.class)) {
			selectedFormFieldPropertyType = (FormFieldPropertyType) event.getSelectedBean();
		} else {
			selectedFormFieldPropertyType = null;
		}
		doActionOnSelectedFormFieldPropertyType();
	}
	
	private void doActionOnSelectedFormFieldPropertyType() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form at once, besides updating the buttons.
		if(Objects.nonNull(selectedFormFieldPropertyType)) {
			showFormFieldTypeFormViewFromSelectedObject();
		}
	}
}
