/*
 * Drives the extended owner search window over a VKupci filter bean. The constructor sets the
 * caption, gives the view the bean plus the country ("ndrzava") and owner type ("vrsta") lookup
 * lists, adds the fields, buttons and a results table with its own presenter, and then runs a
 * first search at once. The same bean instance goes to the view's form and to the table presenter.
 * Search and clear button events arrive through the @Subscribe handlers.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerSearchExtendedPresenter extends BasePresenter {

	private OwnerSearchExtendedView view;
	private VKupci kupciFilterData;
	
	private OwnerTableExtendedPresenter ownerTablePresenter;
	
	public OwnerSearchExtendedPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerSearchExtendedView view, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		// The caption and init come before addComponents, since the field adders build their
		// fields from the form created in init.
		view.setViewCaption(proxy.getTranslation("OWNER_NP"));
		view.init(kupciFilterData, getDataSourceMap());
		addComponents();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		
		ListDataSource<Nndrzave> countriesDataSource = new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false), Nndrzave.class);
		// The map keys must match the form property ids "ndrzava" and "vrsta", so that the field
		// creator can find the list for each field.
		dataSourceMap.put("ndrzava", countriesDataSource);
		
		ListDataSource<Nnvrskup> vrsteDataSource = new ListDataSource<Nnvrskup>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnvrskup.class, true), Nnvrskup.class);
		dataSourceMap.put("vrsta", vrsteDataSource);
		
		return dataSourceMap;
	}
	
	private void addComponents() {
		addFields();	
		view.addSearchButtons();
		// The view creates the table presenter, so it exists only from here on; doSearch needs it.
		ownerTablePresenter = view.addOwnerTable(getProxy(), kupciFilterData);
		ownerTablePresenter.goToFirstPageAndSearch();
	}

	private void addFields() {
		view.addLayout();
		view.addPriimekField();
		view.addImeField();
		view.addNdrzavaField();
		view.addVrstaField();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		doSearch();
	}
	
	/**
	 * The search restarts from the first page, so a new filter never lands on a stale page number.
	 */
	protected void doSearch() {
		ownerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		kupciFilterData.setPriimek(null);
		kupciFilterData.setIme(null);
		kupciFilterData.setNdrzava(null);
		kupciFilterData.setVrsta(null);
		kupciFilterData.setIdMember(null);
		kupciFilterData.setYachtClubId(null);
		view.setFilterFormDataSource(kupciFilterData);
	}

	public OwnerTableExtendedPresenter getOwnerTablePresenter() {
		return ownerTablePresenter;
	}

	public VKupci getKupciFilterData() {
		return kupciFilterData;
	}
	
	public void closeView() {
		view.closeView();
	}
}
