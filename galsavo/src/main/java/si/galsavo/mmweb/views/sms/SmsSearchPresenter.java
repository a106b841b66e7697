/*
 * Presenter for the SMS search window, which filters a paged SMS table through one shared VSms
 * filter object. Construction fills in default filter values, builds the form on them, adds owner
 * filters when the owner is not fixed, then creates the table presenter and runs the first search.
 * After that, search, clear and certain field changes rerun the table search from its first page.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SmsSearchPresenter extends BasePresenter {

	/**
	 * On the PC version, changes in these fields search at once; receiver and content wait for the
	 * search button.
	 */
	private static final String[] IMMEDIATE_CHANGE_PROPERTY_IDS = {"dateCreatedFrom", "dateCreatedTo", "status",  
		"kupciManager", "kupciVrsta"};
	
	private SmsSearchView view;
	private SmsTablePresenter smsTablePresenter;
	private VSms smsFilterData;
	/**
	 * Set only after init finishes. Field change events fired while the form is built are ignored,
	 * since smsTablePresenter is still null then.
	 */
	private boolean viewInitialized;
	
	public SmsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SmsSearchView view, Class<?> callerClass, VSms smsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.smsFilterData = smsFilterData;
		init(callerClass);
		viewInitialized = true;
	}

	private void init(Class<?> callerClass) {
		view.setViewCaption(getViewCaption());
		// Defaults go into the filter before view.init, so the form shows them and the first
		// search uses them.
		setDefaultFilterValues();
		view.init(smsFilterData, getDataSourceMap());
		if(!smsFilterData.isOwnerKnown()) {
			addOwnerFilters();
		}
		smsTablePresenter = view.addSmsTable(getProxy(), callerClass, smsFilterData);
		smsTablePresenter.goToFirstPageAndSearch();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("SMS");
	}
	
	private void setDefaultFilterValues() {
		// The manager filter is preset to the logged-in user only when no manager is chosen, the
		// user is a marina master, no owner is fixed, and the marina setting (default false) is
		// on.
		if(StringUtils.isBlank(smsFilterData.getKupciManager()) && getProxy().isMarinaMaster() && !smsFilterData.isOwnerKnown()) {
			boolean filterOwnerManagerByLoggedInUser = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), 
					SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false);
			if(filterOwnerManagerByLoggedInUser) {
				smsFilterData.setKupciManager(getProxy().getNuser().getNuser());
			}
		}
		// A caller's list is kept, even an empty one; only a null list becomes one that hides
		// deleted SMS.
		if(Objects.isNull(smsFilterData.getExcludeStatusList())) {
			smsFilterData.setExcludeStatusList(Arrays.asList(NnsmsStatus.SmsStatus.DELETED.getCode()));
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("status", new ListDataSource<>(getSmsStatusList(), NnsmsStatus.class));
		dataSourceMap.put("kupciManager", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private List<NnsmsStatus> getSmsStatusList() {
		List<NnsmsStatus> smsStatusList = getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(NnsmsStatus.class, "akt", YesNoKey.YES.engVal(), false, "opis", true);
		// The deleted status is dropped from the choices, matching the default exclusion of
		// deleted SMS.
		smsStatusList.removeIf(s -> s.getSmsStatus().isDeleted());
		return smsStatusList;
	}
	
	private void addOwnerFilters() {
		view.addKupciManagerFilter();
		view.addKupciVrstaFilter();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(getProxy().isPcVersion() && 
				StringUtils.doesArrayContainString(event.getPropertyID(), IMMEDIATE_CHANGE_PROPERTY_IDS)) {
			smsTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		smsTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		// Outside the PC version the table keeps its old results until the search button is
		// pressed.
		if(getProxy().isPcVersion()) {
			smsTablePresenter.goToFirstPageAndSearch();
		}
	}

	public SmsTablePresenter getSmsTablePresenter() {
		return smsTablePresenter;
	}

	public VSms getSmsFilterData() {
		return smsFilterData;
	}
}
