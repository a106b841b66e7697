/*
 * Vaadin window behind OwnerFileTypeManagerView. It builds the lazy table and its presenter,
 * places the insert and edit buttons beside the table's page navigation, and opens forms through
 * the proxy's view shower. addOwnerFileTypeTable must run before addButtons, and addButtons must
 * run before either button setter, because each step uses fields that the earlier call assigns.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerFileTypeManagerViewImpl extends BaseViewWindowImpl implements OwnerFileTypeManagerView {

	private InsertButton insertOwnerFileTypeButton;
	private EditButton editOwnerFileTypeButton;
	
	private OwnerFileTypeTableViewImpl ownerFileTypeTableViewImpl;
	
	public OwnerFileTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public OwnerFileTypeTablePresenter addOwnerFileTypeTable(ProxyData proxy, NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData) {
		// A new bus links only the table view and its presenter. The window's presenter bus is
		// passed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		ownerFileTypeTableViewImpl = new OwnerFileTypeTableViewImpl(localEventBus, getProxy());
		OwnerFileTypeTablePresenter presenter = new OwnerFileTypeTablePresenter(getPresenterEventBus(), localEventBus,
				proxy, ownerFileTypeTableViewImpl, nndatotekeKupcevVrstaFilterData);
		getLayout().addComponent(ownerFileTypeTableViewImpl.getLazyCustomTable());
		return presenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button posts its event on the presenter bus, where OwnerFileTypeManagerPresenter
		// handles it.
		insertOwnerFileTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerFileEvents.InsertOwnerFileTypeEvent());
		editOwnerFileTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerFileEvents.EditOwnerFileTypeEvent());
		
		buttonsLayout.addComponents(insertOwnerFileTypeButton, editOwnerFileTypeButton);
		
		// ownerFileTypeTableViewImpl is null until addOwnerFileTypeTable has run.
		ownerFileTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertOwnerFileTypeButtonEnabled(boolean enabled) {
		insertOwnerFileTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerFileTypeButtonEnabled(boolean enabled) {
		editOwnerFileTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showOwnerFileTypeFormView(NndatotekeKupcevVrsta nndatotekeKupcevVrsta) {
		// The form receives this window's presenter bus, which is the bus the presenter listens on
		// for save and delete success events.
		getProxy().getViewShower().showOwnerFileTypeFormView(getPresenterEventBus(), nndatotekeKupcevVrsta);
	}
}
