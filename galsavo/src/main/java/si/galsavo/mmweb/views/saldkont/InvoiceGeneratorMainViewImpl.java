/*
 * Hosts the invoice-generation steps as tabs of one resizable Vaadin window. Each add…View method
 * builds a step view with its own EventBus and a presenter that receives both that bus and this
 * window's presenter bus. It then adds the view's layout as a non-closable tab and records it in
 * tabMap under a string id. Presenters can later show, hide, test or select tabs by that id, and
 * user tab switches come back as SelectedTabEvent posts on the presenter bus. init must run before
 * any add method, because it creates tabMap and tabSheet.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.TabSheet;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SelectedTabEvent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class InvoiceGeneratorMainViewImpl extends BaseViewWindowImpl implements InvoiceGeneratorMainView {

	private TabSheet tabSheet;
	/**
	 * Maps step ids to the layout shown as that step's tab. Adding a step again under the same id
	 * replaces the entry, and lookups with an id that was never added find nothing.
	 */
	private Map<String, Component> tabMap;

	/**
	 * Each field holds the most recently added view of its step and stays null until the matching
	 * add method runs, which is why the tab-change code checks for null.
	 */
	private InvoiceGeneratorSampleSelectionViewImpl invoiceGeneratorSampleSelectionViewImpl;
	private InvoiceGeneratorWorkOrderServiceSelectionViewImpl invoiceGeneratorWorkOrderServiceSelectionViewImpl;
	private InvoiceGeneratorServiceSelectionViewImpl invoiceGeneratorServiceSelectionViewImpl;
	private InvoiceGeneratorPreviewViewImpl invoiceGeneratorPreviewViewImpl;
	private InvoiceGeneratorResultsViewImpl invoiceGeneratorResultsViewImpl;

	public InvoiceGeneratorMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 1000);

		this.getLayout().setMargin(false);
		setResizable(true);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		// The map is created before the layout so that both exist before any add method puts a tab
		// in the sheet and an entry in the map.
		tabMap = new HashMap<>();
		initLayout();
	}

	private void initLayout() {
		tabSheet = new TabSheet();
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		getLayout().addComponent(tabSheet);
	}

	/**
	 * As a field initializer this runs during construction, so the listener already exists when
	 * init registers it on the new TabSheet.
	 */
	TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			// The selected tab is identified by its content component, which is the layout of one
			// of the step views.
			sendTabChangeEventForComponent(event.getTabSheet().getSelectedTab());
		}
	};

	// Posts a SelectedTabEvent with the id of the view whose layout is the selected tab
	private void sendTabChangeEventForComponent(Component component) {
		// getSelectedTab can be null, for example when the sheet holds no tab, and then nothing is
		// posted.
		if(Objects.isNull(component)) {
			return;
		}
		
		// Layouts are compared one view at a time, and the first one that matches decides which id
		// is posted.
		if(Objects.nonNull(invoiceGeneratorSampleSelectionViewImpl) && component.equals(invoiceGeneratorSampleSelectionViewImpl.getLayout())) {
			getPresenterEventBus().post(new SelectedTabEvent("invoiceGeneratorSampleSelectionViewId"));
		} else if(Objects.nonNull(invoiceGeneratorServiceSelectionViewImpl) && component.equals(invoiceGeneratorServiceSelectionViewImpl.getLayout())) {
			getPresenterEventBus().post(new SelectedTabEvent("invoiceGeneratorServiceSelectionViewId"));
		} else if(Objects.nonNull(invoiceGeneratorPreviewViewImpl) && component.equals(invoiceGeneratorPreviewViewImpl.getLayout())) {
			getPresenterEventBus().post(new SelectedTabEvent("invoiceGeneratorPreviewViewId"));
		} else if(Objects.nonNull(invoiceGeneratorResultsViewImpl) && component.equals(invoiceGeneratorResultsViewImpl.getLayout())) {
			getPresenterEventBus().post(new SelectedTabEvent("invoiceGeneratorResultsViewId"));
		}
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public InvoiceGeneratorSampleSelectionPresenter addInvoiceGeneratorSampleSelectionView(ProxyData proxyData, VMVzorciPs sampleFilterData) {
		// The step view posts on this private bus and its presenter listens there, while the
		// shared presenter bus lets the presenter reach the window's presenter.
		EventBus localEventBus = new EventBus();
		invoiceGeneratorSampleSelectionViewImpl = new InvoiceGeneratorSampleSelectionViewImpl(localEventBus, getProxy());
		InvoiceGeneratorSampleSelectionPresenter presenter = new InvoiceGeneratorSampleSelectionPresenter(
				getPresenterEventBus(), localEventBus, proxyData, invoiceGeneratorSampleSelectionViewImpl, sampleFilterData);

		// The tab cannot be closed, so the layout stored in tabMap stays in the sheet and id
		// lookups keep finding it.
		tabSheet.addTab(invoiceGeneratorSampleSelectionViewImpl.getLayout(), getProxy().getTranslation("BILLING_RULE_NP"))
				.setClosable(false);
		// This key is the id that setTabVisibleById, isTabVisibleById and selectTabById accept for
		// this step, and it matches the id posted when this tab is selected.
		tabMap.put("invoiceGeneratorSampleSelectionViewId", invoiceGeneratorSampleSelectionViewImpl.getLayout());
		return presenter;
	}

	@Override
	public InvoiceGeneratorWorkOrderServiceSelectionPresenter addInvoiceGeneratorWorkOrderServiceSelectionView(ProxyData proxyData, VStoritve serviceFilterData) {
		EventBus localEventBus = new EventBus();
		invoiceGeneratorWorkOrderServiceSelectionViewImpl = new InvoiceGeneratorWorkOrderServiceSelectionViewImpl(localEventBus, getProxy());
		InvoiceGeneratorWorkOrderServiceSelectionPresenter presenter = new InvoiceGeneratorWorkOrderServiceSelectionPresenter(
				getPresenterEventBus(), localEventBus, proxyData, invoiceGeneratorWorkOrderServiceSelectionViewImpl, serviceFilterData);

		// A work-order step is built the same way, with its own bus, a presenter, a non-closable
		// tab and a map entry.
		tabSheet.addTab(invoiceGeneratorWorkOrderServiceSelectionViewImpl.getLayout(), getProxy().getTranslation("WORK_ORDERS"))
				.setClosable(false);
		tabMap.put("invoiceGeneratorWorkOrderServiceSelectionViewId", invoiceGeneratorWorkOrderServiceSelectionViewImpl.getLayout());
		return presenter;
	}

	@Override
	public InvoiceGeneratorServiceSelectionPresenter addInvoiceGeneratorServiceSelectionView(ProxyData proxyData, VStoritve serviceFilterData) {
		EventBus localEventBus = new EventBus();
		invoiceGeneratorServiceSelectionViewImpl = new InvoiceGeneratorServiceSelectionViewImpl(localEventBus, getProxy());
		InvoiceGeneratorServiceSelectionPresenter presenter = new InvoiceGeneratorServiceSelectionPresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceGeneratorServiceSelectionViewImpl, serviceFilterData);

		tabSheet.addTab(invoiceGeneratorServiceSelectionViewImpl.getLayout(), getProxy().getTranslation("OPEN_SERVICES"))
				.setClosable(false);
		tabMap.put("invoiceGeneratorServiceSelectionViewId", invoiceGeneratorServiceSelectionViewImpl.getLayout());
		return presenter;
	}

	@Override
	public InvoiceGeneratorPreviewPresenter addInvoiceGeneratorPreviewView(ProxyData proxyData) {
		EventBus localEventBus = new EventBus();
		invoiceGeneratorPreviewViewImpl = new InvoiceGeneratorPreviewViewImpl(localEventBus, getProxy());
		InvoiceGeneratorPreviewPresenter presenter = new InvoiceGeneratorPreviewPresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceGeneratorPreviewViewImpl);

		tabSheet.addTab(invoiceGeneratorPreviewViewImpl.getLayout(), getProxy().getTranslation("PREVIEW_NS"))
				.setClosable(false);
		tabMap.put("invoiceGeneratorPreviewViewId", invoiceGeneratorPreviewViewImpl.getLayout());
		return presenter;
	}

	@Override
	public InvoiceGeneratorResultsPresenter addInvoiceGeneratorResultsView(ProxyData proxyData, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		invoiceGeneratorResultsViewImpl = new InvoiceGeneratorResultsViewImpl(localEventBus, getProxy());
		InvoiceGeneratorResultsPresenter presenter = new InvoiceGeneratorResultsPresenter(
				getPresenterEventBus(), localEventBus, proxyData, invoiceGeneratorResultsViewImpl, saldkontFilterData);

		tabSheet.addTab(invoiceGeneratorResultsViewImpl.getLayout(), getProxy().getTranslation("INVOICE_NP"))
				.setClosable(false);
		tabMap.put("invoiceGeneratorResultsViewId", invoiceGeneratorResultsViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setTabVisibleById(String id, boolean visible) {
		// An unknown id yields a null tab, so the call does nothing instead of failing.
		TabSheet.Tab tab = getTabById(id);
		if (Objects.nonNull(tab)) {
			tab.setVisible(visible);
		}
	}

	private TabSheet.Tab getTabById(String id) {
		Component component = tabMap.get(id);
		// The id first resolves to a layout, and the sheet then finds the Tab holding it. This
		// gives null if the id is unknown or the layout is no longer in the sheet.
		return Objects.nonNull(component) ? tabSheet.getTab(component) : null;
	}

	@Override
	public boolean isTabVisibleById(String id) {
		TabSheet.Tab tab = getTabById(id);
		// A missing tab counts as not visible, so an unknown id gives false.
		return Objects.nonNull(tab) ? tab.isVisible() : false;
	}

	@Override
	public void selectTabById(String id) {
		Component component = tabMap.get(id);
		if (Objects.nonNull(component)) {
			// Changing the selection this way also reaches selectedTabChangeListener, so
			// programmatic selection posts the same SelectedTabEvent as a user click.
			tabSheet.setSelectedTab(component);
		}
	}

	@Override
	public void showContextClickOptionsView() {
		// The presenter bus is passed on so the options view works with this window's presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		// Like the options view, the shortcut form gets this window's presenter bus together with
		// the shortcut to show.
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
}
