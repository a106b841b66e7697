/*
 * Runs the file search screen. It writes default values into the given filter FileData, builds the
 * filter form with its list choices, sets the rules for the location field, and then adds the
 * results table with the same filter object and runs the first search. Search clicks restart the
 * table at the first page, and clear empties the form fields. Subclasses reach the table presenter
 * and the filter through the getters, both of which are set once the constructor returns.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.FileDataType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FileDataSearchPresenter extends BasePresenter{
	
	private FileDataSearchView view;
	private FileDataTablePresenter fileDataTablePresenter;
	/**
	 * Holds the search criteria; the same instance goes to the view and to the table presenter.
	 */
	private FileData fileDataFilterData;

	public FileDataSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FileDataSearchView view, FileData fileDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fileDataFilterData = fileDataFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("FILE_NP"));
		// Defaults must be in the filter before view.init and the first search, so that both use
		// them.
		setDefaultFilterValues();
		view.init(fileDataFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addFileDataTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues(){
		if(Objects.isNull(fileDataFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			fileDataFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Only an unset flag defaults to true; an explicit false is kept.
		if(Objects.isNull(fileDataFilterData.getLocationCanBeEmpty())){
			fileDataFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(fileDataFilterData.getAct())){
			fileDataFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", 
				new ListDataSource<FileDataType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						FileDataType.class, "active", YesNoKey.YES.engVal(), "description"), FileDataType.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled(){
		// Only users with the SWITCH_LOCATION right may change the location filter; all other
		// users keep the default.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility(){
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addFileDataTableAndPerformSearch(){
		// The table presenter receives the same filter instance, so each search uses its current
		// values.
		fileDataTablePresenter = view.addFileDataTable(getProxy(), fileDataFilterData);
		fileDataTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Each search restarts at the first page before the results are shown.
		fileDataTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.clearAllFormFields();
	}
	
	/**
	 * Null only during construction, until addFileDataTableAndPerformSearch runs.
	 */
	public FileDataTablePresenter getFileDataTablePresenter(){
		return fileDataTablePresenter;
	}

	public FileData getFileDataFilterData() {
		return fileDataFilterData;
	}
	
}
