/*
 * Window that adds insert and edit buttons beside the page navigation of the search view's table,
 * and opens the form view through the view shower.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FormFieldPropertyTypeManagerViewImpl extends FormFieldPropertyTypeSearchViewImpl implements FormFieldPropertyTypeManagerView {
	
	private InsertButton insertFormFieldPropertyTypeButton;
	private EditButton editFormFieldPropertyTypeButton;

	public FormFieldPropertyTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus, the locale and the event instance it carries, which
		// the manager presenter's handlers subscribe to.
		insertFormFieldPropertyTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FormFieldPropertyEvents.InsertFormFieldPropertyTypeEvent());
		editFormFieldPropertyTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FormFieldPropertyEvents.EditFormFieldPropertyTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertFormFieldPropertyTypeButton, editFormFieldPropertyTypeButton});
		// The table view is only set once addFormFieldPropertyTypeTable has run, so initView must
		// come after it, as the manager presenter's constructor order ensures.
		getVesselNoteTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInserFormFieldPropertyTypeButtonEnabled(boolean enabled) {
		// The buttons are null until initView has run, so these setters must not be called before
		// it.
		insertFormFieldPropertyTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditFormFieldPropertyTypeButtonEnabled(boolean enabled) {
		editFormFieldPropertyTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showFormFieldPropertyTypeFormView(FormFieldPropertyType formFieldPropertyType) {
		// The form view is handed this window's presenter bus along with the type to show, which
		// may be a new empty instance.
		getProxy().getViewShower().showFormFieldPropertyTypeFormView(getPresenterEventBus(), formFieldPropertyType);
	}
	
}
