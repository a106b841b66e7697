/*
 * Extends the people counter search window with insert and edit buttons placed beside the result
 * table's page navigation, and lets a presenter toggle those buttons, close the window and open
 * the form view. Each button is built from the shared presenter event bus and locale with its own
 * event object, so a click is published on that bus for a presenter to handle.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PeopleCounterManagerViewImpl extends PeopleCounterSearchViewImpl implements PeopleCounterManagerView {

	private InsertButton insertPeopleCounterButton;
	private EditButton editPeopleCounterButton;

	public PeopleCounterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertPeopleCounterButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new PeopleCounterEvents.InsertPeopleCounterEvent());
		editPeopleCounterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new PeopleCounterEvents.EditPeopleCounterEvent());

		buttonsLayout.addComponents(new Component[]{insertPeopleCounterButton, editPeopleCounterButton});
		// The table view is created by the parent's addPeopleCounterTable, so that must run before
		// initView; until then getPeopleCounterTableView returns null.
		getPeopleCounterTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPeopleCounterButtonEnabled(boolean enabled) {
		insertPeopleCounterButton.setEnabled(enabled);
	}

	@Override
	public void setEditPeopleCounterButtonEnabled(boolean enabled) {
		editPeopleCounterButton.setEnabled(enabled);
	}

	@Override
	public void showPeopleCounterFormView(PeopleCounter peopleCounter) {
		// The proxy's view shower opens the form, receiving this window's presenter bus along with
		// the entity.
		getProxy().getViewShower().showPeopleCounterFormView(getPresenterEventBus(), peopleCounter);
	}



}
