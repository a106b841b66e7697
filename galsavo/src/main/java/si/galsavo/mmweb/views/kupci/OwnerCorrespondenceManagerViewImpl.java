/*
 * Builds the insert and edit buttons for the correspondence manager and puts them, side by side,
 * in front of the inherited table's page navigation. Each button carries its own event on the
 * presenter event bus. Opening the form goes through the proxy's view shower, with the same bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerCorrespondenceManagerViewImpl extends OwnerCorrespondenceSearchViewImpl implements OwnerCorrespondenceManagerView {

	/**
	 * Both buttons stay null until initView runs, so the enable setters only work after it.
	 */
	private InsertButton insertOwnerCorrespondenceButton;
	private EditButton editOwnerCorrespondenceButton;
	
	public OwnerCorrespondenceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertOwnerCorrespondenceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerCorrespondenceEvents.InsertOwnerCorrespondenceEvent());
		editOwnerCorrespondenceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerCorrespondenceEvents.EditOwnerCorrespondenceEvent());
		
		buttonsLayout.addComponents(new Component[] { insertOwnerCorrespondenceButton, editOwnerCorrespondenceButton });
		// The buttons are placed in the table's page navigation bar, not in the window layout.
		// This means the inherited table view must already exist.
		getOwnerCorrespondenceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertOwnerCorrespondenceButtonEnabled(boolean enabled) {
		insertOwnerCorrespondenceButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerCorrespondenceButtonEnabled(boolean enabled) {
		editOwnerCorrespondenceButton.setEnabled(enabled);
	}
	
	@Override
	public void showOwnerCorrespondenceFormView(KupciCorrespondence kupciCorrespondence) {
		// The form receives this view's presenter event bus together with the entity to edit.
		getProxy().getViewShower().showOwnerCorrespondenceFormView(getPresenterEventBus(), kupciCorrespondence);		
	}
	
}
