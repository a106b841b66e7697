/*
 * Search window that also offers insert and edit buttons for assistance records, placed next to
 * the result table's page navigation. initView builds those buttons and must run after the search
 * view has added its table, because it reaches the table through getAssistanceTableView, which
 * stays null until addAssistanceTable has run. The enable and visibility setters in turn need
 * initView to have run first, since the buttons are created there.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssistanceManagerViewImpl extends AssistanceSearchViewImpl implements AssistanceManagerView {

	private InsertButton insertAssistanceButton;
	private EditButton editAssistanceButton;

	public AssistanceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the presenter bus, the view locale and a new AssistanceEvents
		// instance for its action.
		insertAssistanceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AssistanceEvents.InsertAssistanceEvent());
		editAssistanceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AssistanceEvents.EditAssistanceEvent());
		buttonsLayout.addComponents(insertAssistanceButton, editAssistanceButton);
		getAssistanceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertAssistanceButtonEnabled(boolean enabled) {
		insertAssistanceButton.setEnabled(enabled);
	}

	@Override
	public void setEditAssistanceButtonEnabled(boolean enabled) {
		editAssistanceButton.setEnabled(enabled);
	}

	@Override
	public void setInsertAssistanceButtonVisible(boolean visible) {
		insertAssistanceButton.setVisible(visible);
	}

	@Override
	public void showAssistanceFormView(Assistance assistance) {
		// Opening the form is handed to the proxy's view shower, passing this window's presenter
		// bus along with the entity.
		getProxy().getViewShower().showAssistanceFormView(getPresenterEventBus(), assistance);
	}

}
