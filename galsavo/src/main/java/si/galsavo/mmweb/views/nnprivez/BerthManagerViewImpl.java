/*
 * Adds three buttons to the berth search view: confirm selection, insert and edit. They sit before
 * the berth table's page navigation, and each click posts its own BerthEvents event on the
 * presenter event bus. The presenter switches the buttons on and off through the setters, which
 * need initView to have run first because the buttons are created only there. Opening other
 * windows is passed to the proxy's view shower, which gets the same presenter bus so those windows
 * can post back on it.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthManagerViewImpl extends BerthSearchViewImpl implements BerthManagerView {

	/**
	 * Created in initView and null until then, so each setter below fails if it is called earlier.
	 */
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertBerthButton;
	private EditButton editBerthButton;
	
	public BerthManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.ConfirmBerthSelectionEvent());
		insertBerthButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthEvent());
		editBerthButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthEvent());
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertBerthButton, editBerthButton});
		// The buttons go into the table's page navigation bar, so the superclass must already hold
		// the table when initView runs.
		getBerthTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertBerthButtonEnabled(boolean enabled) {
		insertBerthButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthButtonEnabled(boolean enabled) {
		editBerthButton.setEnabled(enabled);
	}

	@Override
	public void showBerthClickOptionsView(Class<?> callerClass, Nnprivez nnprivez) {
		getProxy().getViewShower().showBerthClickOptionsView(getPresenterEventBus(), callerClass, nnprivez);
	}
	
	@Override
	public void showBerthFormView(Nnprivez nnprivez) {
		getProxy().getViewShower().showBerthFormView(getPresenterEventBus(), nnprivez);
	}
	
	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}
}
