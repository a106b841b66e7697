/*
 * Feeds the lazy document file table with a count and pages of results from the document file
 * service, filtered by the same filter entity that the search presenter holds.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DocumentFileTablePresenter extends LazyPresenter<DocumentFile> {
	
	private DocumentFile documentFileFilterData;

	public DocumentFileTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DocumentFileTableView view, DocumentFile documentFileFilterData, Integer numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, DocumentFile.class);
		this.documentFileFilterData = documentFileFilterData;
		
		// Rows are keyed by the idDocFiles property; a null row count falls back to the configured
		// default, and the property set id is always "default".
		view.initView(DocumentFile.class, "idDocFiles", numRows != null ? numRows : getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getDocumentFile().getDocumentFileFilterResultsCount(getMarinaProxy(), documentFileFilterData);
	}

	@Override
	public List<DocumentFile> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getDocumentFile().getDocumentFileFilterResultList(getMarinaProxy(), 
				startIndex, count, documentFileFilterData, userPropSortStates);
	}
	
	/**
	 * Unlike getResultList, this passes -1 as both start index and count and no sort states,
	 * instead of a page window.
	 */
	public List<DocumentFile> getAllResultList() {
		return getEjbProxy().getDocumentFile().getDocumentFileFilterResultList(getMarinaProxy(), 
				-1, -1, documentFileFilterData, null);
	}

}
