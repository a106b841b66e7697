/*
 * A window that lists owner types in a lazily paged table, with insert and edit buttons.
 * addOwnerTypesTable builds the table view and its presenter on a new local event bus. The
 * window's own presenter bus is given to the table presenter and to the buttons. addButtons reads
 * the table view that addOwnerTypesTable stores, and the button setters read the buttons that
 * addButtons creates. Callers must therefore run these methods in that order.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerTypesManagerViewImpl extends BaseViewWindowImpl implements OwnerTypesManagerView {
	
	private InsertButton insertOwnerTypesButton;
	private EditButton editOwnerTypesButton;
	private OwnerTypesTableViewImpl ownerTypesTableViewImpl;
	
	public OwnerTypesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public OwnerTypesTablePresenter addOwnerTypesTable(ProxyData proxyData, VKupciVrsta kupciVrstaFilterData) {
		// Each table gets its own bus, so events between the table view and its presenter stay
		// local. The presenter also receives the window's bus for anything wider.
		EventBus localEventBus = new EventBus();
		ownerTypesTableViewImpl = new OwnerTypesTableViewImpl(localEventBus, getProxy());
		OwnerTypesTablePresenter ownerTypesTablePresenter = new OwnerTypesTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerTypesTableViewImpl, kupciVrstaFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Only the table component joins this window's layout. The presenter is returned to the
		// caller, which keeps it and drives it.
		getLayout().addComponent(ownerTypesTableViewImpl.getLazyCustomTable());
		return ownerTypesTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		
		buttonsLayout.setSpacing(true);
		insertOwnerTypesButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.InsertOwnerTypesEvent());
		editOwnerTypesButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.EditOwnerTypesEvent());
		
		buttonsLayout.addComponents(new Component[]{insertOwnerTypesButton, editOwnerTypesButton});
		// Puts the buttons in the table's page-navigation bar. ownerTypesTableViewImpl must
		// already be set by addOwnerTypesTable.
		ownerTypesTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();		
	}

	@Override
	public void setInsertOwnerTypesButtonEnabled(boolean enabled) {
		// Null until addButtons has run, as is the edit button below.
		this.insertOwnerTypesButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerTypesButtonEnabled(boolean enabled) {
		this.editOwnerTypesButton.setEnabled(enabled);		
	}

	@Override
	public void showOwnerTypesFormView(KupciVrsta kupciVrsta) {
		getProxy().getViewShower().showOwnerTypesFormView(getPresenterEventBus(),kupciVrsta);
	}

}
