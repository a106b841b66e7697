/*
 * Drives the full owner search window over a Kupci filter bean. Construction sets the caption and
 * fills a blank active flag from a marina setting. It then binds the bean to the view with country
 * and owner type lookup lists, adds the fields, adds a results table with its own presenter, and
 * runs a first search. The yacht club fields are added only when the yacht club module setting is
 * on. Search and clear button clicks arrive on the presenter bus through the @Subscribe handlers.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerSearchPresenter extends BasePresenter {

	private OwnerSearchView view;

	private OwnerTablePresenter ownerTablePresenter;

	private Kupci kupciFilterData;

	public OwnerSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerSearchView view, Kupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_NP"));
		// The default must be set before view.init binds the bean, so the form shows it from the
		// start.
		setDefaultFilterValues();
		view.init(kupciFilterData, getDataSourceMap());
		initLayout();
		ownerTablePresenter = view.addOwnerTable(getProxy(), kupciFilterData);
		ownerTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank act is replaced, so a value set by the caller is kept. The setting defaults
		// to false when absent and is stored in its string form from
		// StringUtils.getStringFromBoolean.
		if (StringUtils.isBlank(kupciFilterData.getAct())) {
			kupciFilterData.setAct(StringUtils.getStringFromBoolean(
					getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_ACTIVE_OWNERS_SEARCH, false)));
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		
		ListDataSource<Nndrzave> countriesDataSource = new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(
				Nndrzave.class, "opis", true), Nndrzave.class);
		// The keys "ndrzava" and "vrsta" must match the property ids of the fields that use these
		// lists.
		dataSourceMap.put("ndrzava", countriesDataSource);
		
		ListDataSource<Nnvrskup> vrsteDataSource = new ListDataSource<Nnvrskup>(getProxy().getEjbProxy().getSifranti().getAllEntries(
				Nnvrskup.class, "opis", true), Nnvrskup.class);
		dataSourceMap.put("vrsta", vrsteDataSource);
		
		return dataSourceMap;
	}

	private void initLayout() {
		view.addLayout();
		view.addIdField();
		view.addPriimekField();
		view.addImeField();
		view.addNaslovField();
		view.addNdrzavaField();
		view.addVrstaField();
		view.addVehicleRegistrationNumField();
		view.addBerthOwnerField();
		view.addBerthOwnerFromField();
		view.addBerthOwnerToField();
		view.addActField();
		view.addTelexField();
		view.addEmailField();
		view.addNDokumentaField();
		// The member id and yacht club id fields are added only when YACHT_CLUB_MODULE is true; it
		// defaults to false.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)){
			view.addIdMemberField();
			view.addYachtClubIdField();
		}
		view.addButtons();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}

	protected void search() {
		// The search restarts from the first page before the view is told to show the results.
		ownerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		kupciFilterData.setId(null);
		kupciFilterData.setPriimek(null);
		kupciFilterData.setIme(null);
		kupciFilterData.setNaslov(null);
		kupciFilterData.setNdrzava(null);
		kupciFilterData.setVrsta(null);
		kupciFilterData.setIdMember(null);
		kupciFilterData.setYachtClubId(null);
		kupciFilterData.setVehicleRegistrationNum(null);
		kupciFilterData.setBerthOwnerFrom(null);
		kupciFilterData.setBerthOwnerTo(null);
		kupciFilterData.setTelex(null);
		kupciFilterData.setEmail(null);
		kupciFilterData.setNDokumenta(null);
		view.setFilterFormDataSource(kupciFilterData);
	}

	public Kupci getKupciFilterData() {
		return kupciFilterData;
	}

	public OwnerTablePresenter getOwnerTablePresenter() {
		return ownerTablePresenter;
	}
}
