/*
 * Vaadin implementation of the manager view: it reuses the search view with its table and places a
 * row of three buttons before the table's page navigation. Each button is given the presenter
 * event bus and the event type the manager presenter subscribes to. The show methods pass that
 * same bus to the view shower.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class FormFieldPropertyManagerViewImpl extends FormFieldPropertySearchViewImpl implements FormFieldPropertyManagerView{
	
	/**
	 * The buttons are created only in initView, so the enable setters rely on initView having run
	 * first, as the presenter's init does.
	 */
	private InsertButton insertFormFieldPropertyButton;
	private EditButton editFormFieldPropertyButton;
	private TableButton showFormFieldPropertyTypesButton;
	
	public FormFieldPropertyManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertFormFieldPropertyButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new FormFieldPropertyEvents.InsertFormFieldPropertyEvent());
		editFormFieldPropertyButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new FormFieldPropertyEvents.EditFormFieldPropertyEvent());
		// The type button takes a translated caption, while the insert and edit buttons take the
		// locale.
		showFormFieldPropertyTypesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TYPE_NP"), 
				new FormFieldPropertyEvents.ShowFormFieldPropertyTypeManagerViewEvent());
		buttonsLayout.addComponents(new Component[]{insertFormFieldPropertyButton, editFormFieldPropertyButton, showFormFieldPropertyTypesButton});
		// The buttons sit inside the table's page navigation component, ahead of its navigation
		// controls, rather than in a separate layout.
		getFormFieldPropertyTableViewImpl().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);	
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertFormFieldPropertyButtonEnabled(boolean enabled) {
		insertFormFieldPropertyButton.setEnabled(enabled);
	}

	@Override
	public void setEditFormFieldPropertyButtonEnabled(boolean enabled) {
		editFormFieldPropertyButton.setEnabled(enabled);
	}
	
	@Override
	public void showFormFieldPropertyFormView(FormFieldProperty formFieldProperty) {
		getProxy().getViewShower().showFormFieldPropertyFormView(getPresenterEventBus(), formFieldProperty);
	}
	
	@Override
	public void showFormFieldPropertyTypeManagerView(FormFieldPropertyType formFieldPropertyTypeFilterData) {
		getProxy().getViewShower().showFormFieldPropertyTypeManagerView(getPresenterEventBus(), formFieldPropertyTypeFilterData);
	}

}
