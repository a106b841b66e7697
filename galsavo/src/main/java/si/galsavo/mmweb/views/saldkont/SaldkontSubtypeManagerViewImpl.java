/*
 * Search window extended with insert and edit buttons. Each button carries its own InvoiceEvents
 * instance and is given the presenter bus. Opening the form goes through the proxy's view shower
 * with that same bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SaldkontSubtypeManagerViewImpl extends SaldkontSubtypeSearchViewImpl implements SaldkontSubtypeManagerView {

	private InsertButton insertSaldkontSubtypeButton;
	private EditButton editSaldkontSubtypeButton;
	
	public SaldkontSubtypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}	

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertSaldkontSubtypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new InvoiceEvents.InsertSaldkontSubtypeEvent());
		editSaldkontSubtypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new InvoiceEvents.EditSaldkontSubtypeEvent());
		buttonsLayout.addComponents(new Component[]{insertSaldkontSubtypeButton, editSaldkontSubtypeButton});
		// getSaldkontSubtypeTableView stays null until addSaldkontSubtypeTable has run, so
		// initView must be called after the table is added. SaldkontSubtypeManagerPresenter keeps
		// that order by calling it after its super constructor.
		getSaldkontSubtypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertSaldkontSubtypeButtonEnabled(boolean enabled) {
		insertSaldkontSubtypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditSaldkontSubtypeButtonEnabled(boolean enabled) {
		editSaldkontSubtypeButton.setEnabled(enabled);
	}

	@Override
	public void showSaldkontSubtypeFormView(NsaldkontSubtype nsaldkontSubtype) {
		// Passes the presenter bus on, so the form is opened with this window's bus.
		getProxy().getViewShower().showSaldkontSubtypeFormView(getPresenterEventBus(), nsaldkontSubtype);
	}
	
}
