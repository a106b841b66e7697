/*
 * Adds insert and edit buttons for note types to the note-type search window and places them in
 * front of the result table's page navigation. initView reads the table view that
 * addOwnerNoteTypeTable creates, so it has to run after the table has been added, or the getter
 * returns null.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerNoteTypeManagerViewImpl extends OwnerNoteTypeSearchViewImpl implements OwnerNoteTypeManagerView {

	private InsertButton insertOwnerNoteTypeButton;
	private EditButton editOwnerNoteTypeButton;

	public OwnerNoteTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter event bus and its own event instance, which is what lets
		// the presenter tell an insert request from an edit request.
		insertOwnerNoteTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerNoteEvents.InsertOwnerNoteTypeEvent());
		editOwnerNoteTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerNoteEvents.EditOwnerNoteTypeEvent());
		buttonsLayout.addComponents(insertOwnerNoteTypeButton, editOwnerNoteTypeButton);

		getOwnerNoteTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertOwnerNoteTypeButtonEnabled(boolean enabled) {
		insertOwnerNoteTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerNoteTypeButtonEnabled(boolean enabled) {
		editOwnerNoteTypeButton.setEnabled(enabled);
	}

	@Override
	public void showOwnerNoteTypeFormView(NkupcibelezkeType kupcibelezkeType) {
		getProxy().getViewShower().showOwnerNoteTypeFormView(getPresenterEventBus(), kupcibelezkeType);
	}

}
