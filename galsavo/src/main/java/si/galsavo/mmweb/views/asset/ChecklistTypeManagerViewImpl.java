/*
 * Extends the checklist type search window with insert and edit buttons placed in front of the
 * table's page navigation. Each button is built with the presenter event bus and its own checklist
 * event object, so the presenter can react to the click, switch the buttons on or off through the
 * setters and ask for the form view. initView reaches into the table view, so it only works after
 * addChecklistTypeTable has created the table.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ChecklistTypeManagerViewImpl extends ChecklistTypeSearchViewImpl implements ChecklistTypeManagerView {

	private InsertButton insertChecklistTypeButton;
	private EditButton editChecklistTypeButton;

	public ChecklistTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Both buttons share this window's presenter bus and the proxy locale, and differ only in
		// the event object they carry.
		insertChecklistTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ChecklistEvents.InsertChecklistTypeEvent());
		editChecklistTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ChecklistEvents.EditChecklistTypeEvent());

		buttonsLayout.addComponents(new Component[]{insertChecklistTypeButton, editChecklistTypeButton});

		// getChecklistTypeTableView stays null until addChecklistTypeTable has run, so calling
		// initView earlier would fail here.
		getChecklistTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertChecklistTypeButtonEnabled(boolean enabled) {
		// The button fields are assigned only in initView, so these setters must not be called
		// before it.
		insertChecklistTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditChecklistTypeButtonEnabled(boolean enabled) {
		editChecklistTypeButton.setEnabled(enabled);
	}

	@Override
	public void showChecklistTypeFormView(ChecklistType checklistType) {
		// The form view is shown through the proxy's view shower and gets this window's presenter
		// event bus together with the selected checklist type.
		getProxy().getViewShower().showChecklistTypeFormView(getPresenterEventBus(), checklistType);
	}

}
