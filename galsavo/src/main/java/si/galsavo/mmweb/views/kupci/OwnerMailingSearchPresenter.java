/*
 * Runs an owner search for mailings. It fills default filter values, builds the filter form and an
 * extended owner table around one VKupci filter bean, and runs the first search during
 * construction. The same VKupci instance goes to the form and to the table presenter. Search and
 * clear button events rerun the search or empty the form, and subclasses reach the bean, table
 * presenter and view through the getters.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnactivity;
import si.galsavo.mm.entities.Nntipcorr;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.NntipcorrType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerMailingSearchPresenter extends BasePresenter {

	private OwnerMailingSearchView view;
	
	private OwnerTableExtendedPresenter ownerExtendedTablePresenter;
	private VKupci kupciFilterData;
	
	public OwnerMailingSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerMailingSearchView view, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAILING"));
		// Defaults are written into the filter bean before view.init hands it to the form.
		setDefaultFilterValues();
		view.init(kupciFilterData, getDataSourceMap());
		ownerExtendedTablePresenter = view.addOwnerExtendedTable(getProxy(), kupciFilterData);
		view.hideTableColumns(Arrays.asList("email", "telex"));
		ownerExtendedTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(kupciFilterData.getNntipcorr())) {
			kupciFilterData.setNntipcorr(NntipcorrType.EMAIL_ADDRESS.getCode());
		}
		// The manager defaults to the logged-in user only when all four conditions hold: no
		// manager yet, marina master, owner not known, and the
		// FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER setting is true. The settings lookup runs only if
		// the first three pass.
		if (StringUtils.isBlank(kupciFilterData.getManager())
				&& getProxy().isMarinaMaster()
				&& !kupciFilterData.isOwnerKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), 
						SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			kupciFilterData.setManager(getProxy().getNuser().getNuser());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the form's property ids. nntipcorr offers only the email and mobile phone
		// types, and the other three lists hold only entries whose activity column matches YES,
		// ordered by a named column.
		dataSourceMap.put("nntipcorr", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllEntriesByIdList(Nntipcorr.class, "sifra", Arrays.asList(NntipcorrType.EMAIL_ADDRESS.getCode(), NntipcorrType.MOBILE_PHONE.getCode())),
				Nntipcorr.class));
		dataSourceMap.put("nnactivity", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnactivity.class, "akt", YesNoKey.YES.engVal(), "opis", true), Nnactivity.class));
		dataSourceMap.put("manager", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("vrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}

	private void setFieldsVisibility() {
		// With a known owner, the manager and vrsta filters are hidden.
		view.setManagerFieldVisible(!kupciFilterData.isOwnerKnown());
		view.setVrstaFieldVisible(!kupciFilterData.isOwnerKnown());	
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		ownerExtendedTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form is cleared; this handler starts no search.
		view.clearAllFormFields();
	}
	
	public OwnerTableExtendedPresenter getOwnerTablePresenter() {
		return ownerExtendedTablePresenter;
	}

	public VKupci getKupciFilterData() {
		return kupciFilterData;
	}

	public OwnerMailingSearchView getOwnerMailingSearchView() {
		return view;
	}
	
}
