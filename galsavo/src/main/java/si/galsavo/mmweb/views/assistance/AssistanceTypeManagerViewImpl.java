/*
 * Extends the search window with insert and edit buttons placed in the table's page navigation
 * bar. Each button is built with the presenter bus and its own event object, which the manager
 * presenter's matching handler subscribes to. The view itself only toggles the buttons' enabled
 * state and asks the view shower to open the form window.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssistanceTypeManagerViewImpl extends AssistanceTypeSearchViewImpl implements AssistanceTypeManagerView {
	
	private InsertButton insertAssistanceTypeButton;
	private EditButton editAssistanceTypeButton;

	public AssistanceTypeManagerViewImpl(EventBus presenterBus, ProxyViewData proxy) {
		super(presenterBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertAssistanceTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new AssistanceEvents.InsertAssistanceTypeEvent());
		editAssistanceTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new AssistanceEvents.EditAssistanceTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertAssistanceTypeButton, editAssistanceTypeButton});
		
		// The table view exists only after the parent's addAssistanceTypeTable has run, so
		// initView must be called after that.
		getAssistanceTypeTableView().getLazyCustomTable().getPageNavigationComponent()
				.addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertAssistanceTypeButtonEnabled(boolean enabled) {
		// Both buttons are created in initView; calling either setter before it would dereference
		// a null field.
		insertAssistanceTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditAssistanceTypeButtonEnabled(boolean enabled) {
		editAssistanceTypeButton.setEnabled(enabled);
	}

	@Override
	public void showAssistanceTypeFormView(Nnassistance nnassistance) {
		// Passes this view's presenter bus together with the record to the view shower, which
		// opens the form window.
		getProxy().getViewShower().showAssistanceTypeFormView(getPresenterEventBus(), nnassistance);
	}
}
