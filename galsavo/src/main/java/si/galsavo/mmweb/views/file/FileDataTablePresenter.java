/*
 * Supplies a lazily loaded table of FileData rows: the base LazyPresenter asks for a total count
 * and for pages, and both go through the EJB proxy with the same filter bean. The bean is held by
 * reference, so changes made to it elsewhere show up in the next count or page query. When the
 * table passes no sort order, a one-entry default sorting by fileId is used.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FileDataTablePresenter extends LazyPresenter<FileData> {

	private FileData fileDataFilterData;
	private LinkedHashMap<String,Boolean> propSortStates;
	private FileDataTableView view;
	
	public FileDataTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FileDataTableView view,
			FileData fileDataFilterData, Integer numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, FileData.class);
		this.fileDataFilterData = fileDataFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		propSortStates.put("fileId", true);
		// Runs during construction, so the view is set up as soon as the presenter exists;
		// numOfRecordToShow is passed on unchanged.
		this.view.initView(FileData.class, "idFileData", numOfRecordToShow, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getFileData().getFileDataFilterResultsCount(getMarinaProxy(), fileDataFilterData);
	}
	
	@Override
	public List<FileData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> propSortStates) {
		// An empty sort map is replaced by the default fileId map; a non-empty one is used as
		// given, with no fileId entry added.
		return getProxy().getEjbProxy().getFileData().getQueryFilterResultList(getMarinaProxy(),
				startIndex, count, fileDataFilterData, (propSortStates.isEmpty()) ? (this.propSortStates) : (propSortStates));
	}
}
