/*
 * Runs the note search screen for one article. It looks up the article by the filter's id for the
 * caption, fills filter defaults, builds the filter form with the active locations of the current
 * location id, and attaches a notes table presenter that searches at once. The same filter entity
 * is handed to the view and to the table presenter. Search reruns the query from the first page
 * and then shows the results, while Clear only empties the location field. Subclasses reach the
 * table presenter and the filter through the two getters.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FbNoteSearchPresenter extends BasePresenter {
	
	private FbNoteSearchView view;
	private FbNote fbNoteFilterData;
	
	private FbNoteTablePresenter fbNoteTablePresenter;
	
	private SArtikli fbProduct;
	
	public FbNoteSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbNoteSearchView view,
			FbNote fbNoteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbNoteFilterData = fbNoteFilterData;
		// May be null, in which case the caption leaves out the product name.
		this.fbProduct = getEjbProxy().getUtils().findEntity(SArtikli.class, fbNoteFilterData.getIdArtikel());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(fbNoteFilterData, getDataSourceMap());
		addFbNoteTableAndPerformSearch();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("NOTE_NP");
		if(Objects.nonNull(fbProduct)) {
			caption += " - " + fbProduct.getNaziv1();
		}
		return caption;
	}

	private void setDefaultFilterValues() {
		// A null flag becomes true; an explicit false from the caller is kept.
		if(Objects.isNull(fbNoteFilterData.getFbLocationCanBeEmpty())) {
			fbNoteFilterData.setFbLocationCanBeEmpty(true);
		}
		// A blank active filter defaults to YES.
		if(StringUtils.isBlank(fbNoteFilterData.getActive())) {
			fbNoteFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		FbLocation fbLocationFilterData = new FbLocation();
		fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	private void addFbNoteTableAndPerformSearch() {
		// The view creates the table presenter and this class keeps it. The search handler and the
		// getter rely on it being set here during construction.
		fbNoteTablePresenter = view.addFbNoteTable(getProxy(), fbNoteFilterData);
		fbNoteTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		fbNoteTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the location field is cleared. Other filter values and the shown results stay as
		// they are, and no new search runs.
		view.clearFieldValueById("idFbLocation");
	}	
	
	public FbNoteTablePresenter getFbNoteTablePresenter() {
		return fbNoteTablePresenter;
	}
	
	public FbNote getFbNoteFilterData() {
		return fbNoteFilterData;
	}
}
