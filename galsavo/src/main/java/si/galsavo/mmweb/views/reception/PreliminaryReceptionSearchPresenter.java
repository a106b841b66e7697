/*
 * Drives the preliminary reception search window: it fills missing filter values, passes the
 * filter bean and dropdown option lists to the view, creates the result table through the view and
 * runs the first search at once. The same VPrespr instance goes to the form and to the table
 * presenter, so a search uses whatever values that object holds when it runs. Search clicks reset
 * the table to its first page, and clear clicks go to the view.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PreliminaryReceptionSearchPresenter extends BasePresenter {

	private PreliminaryReceptionSearchView view;
	private PreliminaryReceptionTablePresenter preliminaryReceptionTablePresenter;
	
	private VPrespr presprFilterData;
	
	public PreliminaryReceptionSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PreliminaryReceptionSearchView view, VPrespr presprFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.presprFilterData = presprFilterData;
		init();
	}	

	/**
	 * Defaults are set before view.init so the form and the first search see them. view.init must
	 * run before the enable and visibility setters, which look up form fields that it creates.
	 */
	private void init() {
		setDefaultFilterValues();
		view.setViewCaption(getViewCaption());
		view.init(presprFilterData, getDataSourceMap());
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * A filter whose tip is QUESTIONNAIRE gets the QUESTIONNAIRE_NP caption; every other tip falls
	 * through to PRELIMINARY_RECEPTION.
	 */
	private String getViewCaption() {
		Prespr.TipDog tipDog = Prespr.TipDog.fromCode(presprFilterData.getTipDog());
		switch (tipDog) {
			case QUESTIONNAIRE:
				return getProxy().getTranslation("QUESTIONNAIRE_NP");
			default:
				return getProxy().getTranslation("PRELIMINARY_RECEPTION");
			
		}
	}
	
	/**
	 * Only blanks are filled, so a preset location or status is kept. The location defaults to the
	 * user's current location only when the marina locations module setting is on.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(presprFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			presprFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(presprFilterData.getStatus())) {
			presprFilterData.setStatus(Prespr.Status.NEW.getCode());
		}
	}

	/**
	 * The keys match the property IDs of the location and status filter fields, and the location
	 * list is limited to those active for the current user.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("status", new ListDataSource<>(Prespr.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		addPreliminaryReceptionTableAndPerformSearch();
	}

	private void addPreliminaryReceptionTableAndPerformSearch() {	
		preliminaryReceptionTablePresenter = view.addPreliminaryReceptionTable(getProxy(), presprFilterData);
		preliminaryReceptionTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		// The location filter is editable only for users holding SWITCH_LOCATION.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Uses the same settings flag that controls the default location.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		preliminaryReceptionTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public PreliminaryReceptionTablePresenter getPreliminaryReceptionTablePresenter() {
		return preliminaryReceptionTablePresenter;
	}
	
	public VPrespr getPresprFilterData() {
		return presprFilterData;
	}

}
