/*
 * Sets up the coverage search screen for one filter object. The caption names the camera when it
 * is found, and the view's filter form gets the filter and the idPrivez choices. A table presenter
 * is then obtained from the view, and the first page is searched at once. The same filter object
 * goes to both the form and the table. A search click reruns the table from page one, and a clear
 * click empties the form.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CameraCoverageSearchPresenter extends BasePresenter {

	private CameraCoverageSearchView view;
	private CameraCoverageTablePresenter cameraCoverageTablePresenter;
	private VCameraCoverage cameraCoverageFilterData;
	
	public CameraCoverageSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraCoverageSearchView view, VCameraCoverage cameraCoverageFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cameraCoverageFilterData = cameraCoverageFilterData;
		
		view.setViewCaption(getViewCaption(cameraCoverageFilterData.getIdCamera()));
		
		// The filter form is initialised before the table is added, and the first search runs only
		// once the table presenter exists.
		view.init(cameraCoverageFilterData, getDataSourceMap());
		this.cameraCoverageTablePresenter = view.addCameraCoverageTable(getProxy(), cameraCoverageFilterData);
		
		cameraCoverageTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Example: for a camera whose name is non-blank, the caption is the translation, " - ", and
	 * that name. When no camera is found, or its name is blank, it is the translation alone.
	 */
	private String getViewCaption(Long idCamera) {
		Nncamera camera = getEjbProxy().getUtils().findEntity(Nncamera.class, idCamera);
		
		String caption = getProxy().getTranslation("CAMERA_COVERAGE");
		if(camera != null && !StringUtils.isBlank(camera.getName())) {
			caption += " - " + camera.getName();
		}
		
		return caption;
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() { 
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts at the first page so that a narrower filter cannot leave the table on a page
		// beyond the new result count.
		cameraCoverageTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Exposed so the manager subclass can rerun the search after a save or delete.
	 */
	public CameraCoverageTablePresenter getCameraCoverageTablePresenter() {
		return cameraCoverageTablePresenter;
	}

	/**
	 * The manager subclass reads this to prefill new entities.
	 */
	public VCameraCoverage getCameraCoverageFilterData() {
		return cameraCoverageFilterData;
	}
}
