/*
 * Drives the owner activity search view. On construction it fills default filter values, hands the
 * view the filter object and lookup lists, adds owner filters when no owner is fixed, then creates
 * the table presenter through the view and runs a first search. The same filter object is shared
 * by this presenter, the view and the table presenter, and defaults are written straight into it.
 * Search clicks restart from the first page, and clear clicks are passed to the view.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerActivitySearchPresenter extends BasePresenter {

	private OwnerActivitySearchView view;
	private OwnerActivityTablePresenter ownerActivityTablePresenter;
	private VKupciActivity kupciActivityFilterData;

	public OwnerActivitySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerActivitySearchView view, 
			Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciActivityFilterData = kupciActivityFilterData;
		init(callerClass);
	}

	private void init(Class<?> callerClass) {
		view.setViewCaption(getProxy().getTranslation("ACTIVITY_NP"));
		// Defaults are applied before the view is initialised and before the table is created, so
		// both the form and the first search already carry them.
		setDefaultFilterValues(kupciActivityFilterData);
		view.init(kupciActivityFilterData, getDataSourceMap());
		// Owner-specific filters are only offered when the filter does not already fix the owner.
		if(!kupciActivityFilterData.isOwnerKnown()) {
			addOwnerFilters();
		}
		ownerActivityTablePresenter = view.addOwnerActivityTable(getProxy(), callerClass, kupciActivityFilterData);
		ownerActivityTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(VKupciActivity kupciActivityFilterData) {
		// Values given by the caller are kept and only a blank status is replaced: an empty status
		// becomes the NEW status code, while a non-blank one is left untouched.
		if(StringUtils.isBlank(kupciActivityFilterData.getActivityStatus())) {
			kupciActivityFilterData.setActivityStatus(Activity.ActivityStatus.NEW.getCode());
		}
		// All four conditions must hold, and because of short-circuiting the settings lookup runs
		// only when the first three checks pass.
		if(StringUtils.isBlank(kupciActivityFilterData.getKupciManager())
				&& getProxy().isMarinaMaster() && !kupciActivityFilterData.isOwnerKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			kupciActivityFilterData.setKupciManager(getProxy().getNuser().getNuser()); //se v filtru kupcev nastavi prijavljenega userja, ce gre za marina admina, ce ni kupec znan in ce je nastavitev vklopljena
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Activity types, users and customer kinds are limited to entries whose active column
		// holds the YES value. Users are ordered by the user field, while customer kinds,
		// countries and languages are ordered by description. Countries and languages are taken
		// without any filter.
		ListDataSource<NnactivityType> activityTypeDS = new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntries(NnactivityType.class, "akt", YesNoKey.YES.engVal(), false), NnactivityType.class);
		dataSourceMap.put("activityType", activityTypeDS);

		dataSourceMap.put("activitySource", new ListDataSource<>(Activity.SourceType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("kupciManager", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));

		dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		dataSourceMap.put("kupciNdrzava", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis"), Nndrzave.class));
		dataSourceMap.put("kupciKodaJezika", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis"), PrevodJeziki.class));

		return dataSourceMap;
	}

	private void addOwnerFilters() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)) {
			view.addKupciIdMemberFilter(); //ce je vklopljen klubski modul
		}
		view.addKupciPriimekFilter();
		view.addKupciImeFilter();
		view.addKupciManagerFilter();
		view.addKupciVrstaFilter();
		view.addKupciNdrzavaFilter();
		view.addKupciKodaJezikaFilter();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The table presenter is created in init, so this handler assumes construction has
		// finished; each search starts again from page one.
		ownerActivityTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public OwnerActivityTablePresenter getOwnerActivityTablePresenter() {
		return ownerActivityTablePresenter;
	}

	/**
	 * Returns the filter object itself, already holding any defaults set during construction.
	 */
	public VKupciActivity getKupciActivityFilterData(){
		return this.kupciActivityFilterData;
	}

	public OwnerActivitySearchView getOwnerActivitySearchView(){
		return this.view;
	}
}
