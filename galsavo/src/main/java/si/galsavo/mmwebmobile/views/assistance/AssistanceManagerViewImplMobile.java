/*
 * Manager variant of the mobile assistance search: it keeps the search tabs of its superclass and
 * adds insert and edit buttons to the navigation bar, each tied to an AssistanceEvents event on
 * the presenter bus. The two button fields stay null until initView runs, so the enable and
 * visible setters must be called after it. showAssistanceFormView opens the entry form through the
 * proxy's view shower.
 */
package si.galsavo.mmwebmobile.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.views.assistance.AssistanceManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssistanceManagerViewImplMobile extends AssistanceSearchViewImplMobile implements AssistanceManagerView {

	private InsertButton insertAssistanceButton;
	private EditButton editAssistanceButton;
	
	public AssistanceManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertAssistanceButton = new InsertButton(getPresenterEventBus(), "", new AssistanceEvents.InsertAssistanceEvent());
		editAssistanceButton = new EditButton(getPresenterEventBus(), "", new AssistanceEvents.EditAssistanceEvent());
		// Captions are empty, so the buttons show no text; both sit in one spaced row that is
		// placed in the right slot.
		buttonsLayout.addComponents(new Component[]{insertAssistanceButton, editAssistanceButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		getProxy().getViewShowerMobile().showAssistanceFormView(getPresenterEventBus(), assistance);
	}
}
