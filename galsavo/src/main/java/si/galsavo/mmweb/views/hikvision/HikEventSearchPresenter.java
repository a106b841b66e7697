/*
 * Drives the camera event log search screen: the constructor fills the view's form with lookup
 * lists, adds the event table and runs the first search at once. The one HikEvent filter object is
 * handed to both the view and HikEventTablePresenter, so every search the table runs reads
 * whatever that object holds at that moment. Button and field-change events from the presenter bus
 * trigger searching, clearing, and reloading of the minor event type list when the major type
 * changes.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikMajorEventType;
import si.galsavo.mm.entities.HikMinorEventType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class HikEventSearchPresenter extends BasePresenter {
	
	/**
	 * Kept as the view type so calls specific to this view, such as addEventTable, can be made.
	 */
	private HikEventSearchView view;
	private HikEventTablePresenter eventTablePresenter;
	/**
	 * Shared with the view and the table presenter; it is never replaced, so all three keep
	 * pointing at this same object.
	 */
	private HikEvent filterData;
	
	/**
	 * Set true only as the last constructor step, so field-change events that arrive during
	 * construction are ignored.
	 */
	private boolean viewInitialized = false;

	public HikEventSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, HikEventSearchView view, HikEvent filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Must be assigned before view.init, because getDataSourceMap reads it through
		// getMinorEventList.
		this.filterData = filterData;
		view.setViewCaption(proxy.getTranslation("HIKVISION_CAMERA_LOG"));
		setDefaultFilterValues(filterData);		
		view.init(filterData, getDataSourceMap());
		// The table presenter receives the same filterData instance, which it later reads in its
		// count and result queries.
		eventTablePresenter = view.addEventTable(getProxy(), filterData);
		eventTablePresenter.goToFirstPageAndSearch();		
		viewInitialized = true;
	}
	
	/**
	 * Builds the choice lists keyed by form property id. Major types and minor types come sorted
	 * by name, and cameras are limited to active ones.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();		
		
		dataSourceMap.put("hikMajorEventTypeId", new ListDataSource<HikMajorEventType>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(HikMajorEventType.class, "name", true), HikMajorEventType.class));
		dataSourceMap.put("hikMinorEventTypeId", new ListDataSource<HikMinorEventType>(getMinorEventList(), HikMinorEventType.class));
		dataSourceMap.put("hikCameraId", new ListDataSource<HikCamera>(getEjbProxy().getHikVisionAccessControl().getAllActiveCameras(getMarinaProxy()), HikCamera.class));
		
		return dataSourceMap;
	}
	
	/**
	 * With a major type set, only minor types whose hikMajorEventTypeId equals it are returned,
	 * ordered by name; for example, major type 3 yields only the minor types of 3. With no major
	 * type set, every minor type is returned.
	 */
	private List<HikMinorEventType> getMinorEventList() {
		if(filterData.getHikMajorEventTypeId() != null) {
			return getProxy().getEjbProxy().getSifranti().getFilteredEntriesOrdered(HikMinorEventType.class, 
					"name", "hikMajorEventTypeId", filterData.getHikMajorEventTypeId());			
		} else {
			return getProxy().getEjbProxy().getSifranti().getAllEntries(HikMinorEventType.class, "name", true);
		}		
	}
	
	private void setDefaultFilterValues(HikEvent filterData) {			
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts from the first page using the current filter values.
		eventTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only empties the form; the table keeps its results until the next search.
		view.clearAllFormFields();
	}		

	public HikEventTablePresenter getEventTablePresenter() {
		return eventTablePresenter;
	}
	
	public HikEvent getFilterData() {
		return filterData;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Other property ids are ignored; only a major type change affects another field.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "hikMajorEventTypeId")) {
			doActionOnMajorEventTypeIdFieldValueChange();
		}
	}	
	
	private void doActionOnMajorEventTypeIdFieldValueChange() {
		// The minor type is cleared first, because a previously chosen minor type may not belong
		// to the new major type's filtered list.
		view.setMinorEventTypeIdFieldValue(null);
		view.setMinorEventTypeDataSource(getMinorEventList());
	}
}
