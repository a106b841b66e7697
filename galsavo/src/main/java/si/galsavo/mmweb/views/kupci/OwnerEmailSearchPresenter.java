/*
 * Sets up and runs the owner e-mail search. It fills in default filter values, gives the view the
 * option lists for its combo fields, adds owner filters when the owner is not already fixed, and
 * creates the results table, which it searches at once. One VKupciEmail bean is shared by the
 * filter form and the table presenter, so values entered in the form are what the table searches
 * with. Search and clear button events arrive on the presenter bus.
 */
package si.galsavo.mmweb.views.kupci;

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
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerEmailSearchPresenter extends BasePresenter {

	private OwnerEmailSearchView view;
	private OwnerEmailTablePresenter ownerEmailTablePresenter;
	/**
	 * Filter bean supplied by the caller; it is changed in place by the defaults and by the bound
	 * form, and this field is assigned only in the constructor.
	 */
	private VKupciEmail kupciEmailFilterData;
	
	public OwnerEmailSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerEmailSearchView view, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciEmailFilterData = kupciEmailFilterData;
		init(callerClass);
	}
	
	/**
	 * Defaults must be set before view.init binds the form to the bean, and owner filters can only
	 * be added after init has built the filter grid; the table comes last so it is created with
	 * the final filter values.
	 */
	private void init(Class<?> callerClass) {
		view.setViewCaption(getProxy().getTranslation("EMAIL_NP"));
		setDefaultFilterValues();
		view.init(kupciEmailFilterData, getDataSourceMap());
		if(!kupciEmailFilterData.isOwnerKnown()) {
			addOwnerFilters();
		}
		ownerEmailTablePresenter = view.addOwnerEmailTable(getProxy(), callerClass, kupciEmailFilterData);
		ownerEmailTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		if(getProxy().isMarinaMasterPortal()) {
			kupciEmailFilterData.setReverseSendAndReceiveStatus(true);
		}
		// A status already set by the caller is kept; otherwise the default comes from a marina
		// setting.
		if(Objects.isNull(kupciEmailFilterData.getEmailStatus())) {
			kupciEmailFilterData.setEmailStatus(
					getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.OWNER_DEFAULT_EMAIL_STATUS));
		}
		if(StringUtils.isBlank(kupciEmailFilterData.getEmailPrebrano())) {
			kupciEmailFilterData.setEmailPrebrano(YesNoKey.NO.engVal());
		}
		// Preselects the logged-in user as manager only when no manager was given, the owner is
		// not known, the user is on marina master and the setting is on, with false as its
		// fallback.
		if(StringUtils.isBlank(kupciEmailFilterData.getKupciManager()) && getProxy().isMarinaMaster() && !kupciEmailFilterData.isOwnerKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			kupciEmailFilterData.setKupciManager(getProxy().getNuser().getNuser());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		dataSourceMap.put("emailStatus", new ListDataSource<NnemailStatus>(getEmailStatusList(), NnemailStatus.class));
		dataSourceMap.put("kupciManager", new ListDataSource<Nuser>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, 
				"akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<Nnvrskup>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, 
				"active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		
		return dataSourceMap;
	}

	/**
	 * Marina master users see every active status; others see only the sent and received ones.
	 */
	private List<NnemailStatus> getEmailStatusList() {
		if(getProxy().isMarinaMaster()) {
			return getEjbProxy().getSifranti().getAllActiveEntries(NnemailStatus.class, "akt", YesNoKey.YES.engVal(), false);
		} else {			
			return getEjbProxy().getEmails().getEmailStatusListBySifraList(Arrays.asList(
					NnemailStatus.EmailStatus.SENT_OK.getCode(), NnemailStatus.EmailStatus.RECEIVED_OK.getCode()));
		}
	}
	
	private void addOwnerFilters() {
		// The member id filter is added first, and only with the yacht club module on, so it takes
		// the first free grid cell.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)) {
			view.addKupciIdMemberFilter();
		}
		view.addKupciPriimekFilter();
		view.addKupciImeFilter();
		view.addKupciManagerFilter();
		view.addKupciVrstaFilter();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The prebrano default applies only to the first, automatic search; it is not one of the
		// form fields, so once cleared here it stays cleared.
		kupciEmailFilterData.setEmailPrebrano(null);
		ownerEmailTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public OwnerEmailTablePresenter getOwnerEmailTablePresenter() {
		return ownerEmailTablePresenter;
	}

	public VKupciEmail getKupciEmailFilterData() {
		return kupciEmailFilterData;
	}
	
	public OwnerEmailSearchView getOwnerEmailSearchView() {
		return view;
	}
}
