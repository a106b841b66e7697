/*
 * Extends the record type search view with insert and edit buttons in the lazy table's navigation
 * bar, and opens the form and right-click options windows through the view shower. The manager
 * presenter calls initView first, then sets the buttons' enabled state and asks for windows to be
 * shown, passing this view's presenter event bus along.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RecordTypeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * Places the insert and edit buttons in the lazy table's navigation bar, ahead of the paging
 * controls.
 */
public class RecordTypeManagerViewImpl extends RecordTypeSearchViewImpl implements RecordTypeManagerView {

	/**
	 * Both buttons stay null until initView runs, so the enable setters must only be called after
	 * it, as the manager presenter's init does.
	 */
	private InsertButton insertRecordTypeButton;
	private EditButton editRecordTypeButton;
	
	public RecordTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button posts its own event to the presenter bus when clicked; the manager presenter
		// handles both.
		insertRecordTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new RecordTypeEvents.InsertRecordTypeEvent());
		editRecordTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new RecordTypeEvents.EditRecordTypeEvent());
		buttonsLayout.addComponents(insertRecordTypeButton, editRecordTypeButton);
		getRecordTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertRecordTypeButtonEnabled(boolean enabled) {
		insertRecordTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditRecordTypeButtonEnabled(boolean enabled) {
		editRecordTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showRecordTypeFormView(Nknjizba nknjizba) {
		// The form window gets this view's presenter event bus, along with either the stored
		// entity to edit or a fresh one for insert.
		getProxy().getViewShower().showRecordTypeFormView(getPresenterEventBus(), nknjizba);
	}
	
	@Override
	public void showRecordTypeClickOptionsView(Nknjizba nknjizba) {
		getProxy().getViewShower().showRecordTypeClickOptionsView(getPresenterEventBus(), nknjizba);
	}
}
