/*
 * Adds insert and edit buttons to the inherited search window, placing them in the result table's
 * page-navigation bar ahead of the navigation controls. The buttons carry the insert and edit
 * events that the manager presenter subscribes to, and the presenter toggles them through the two
 * enable setters. showVesselNoteTypeFormView opens the form window on the same presenter bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselNoteTypeManagerViewImpl extends VesselNoteTypeSearchViewImpl implements VesselNoteTypeManagerView {

	private InsertButton insertVesselNoteTypeButton;
	private EditButton editVesselNoteTypeButton;
	
	public VesselNoteTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertVesselNoteTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselNoteEvents.InsertVesselNoteTypeEvent());
		editVesselNoteTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselNoteEvents.EditVesselNoteTypeEvent());
		buttonsLayout.addComponents(new Component[]{insertVesselNoteTypeButton, editVesselNoteTypeButton});
		
		getVesselNoteTypeTableView().getLazyCustomTable().getPageNavigationComponent()
				.addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVesselNoteTypeButtonEnabled(boolean enabled) {
		insertVesselNoteTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselNoteTypeButtonEnabled(boolean enabled) {
		editVesselNoteTypeButton.setEnabled(enabled);
	}

	@Override
	public void showVesselNoteTypeFormView(NplovilabelezkeType plovilabelezkeType) {
		getProxy().getViewShower().showVesselNoteTypeFormView(getPresenterEventBus(), plovilabelezkeType);
	}

}
