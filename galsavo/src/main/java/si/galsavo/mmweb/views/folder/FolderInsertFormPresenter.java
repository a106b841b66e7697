/*
 * Drives the add-folder dialog. The constructor sets the caption and initialises the form with the
 * Mape bean and a choice list of folders not assigned to a boat; that list is narrowed to the
 * current location when the locations module is on. Events on the presenter bus drive the rest:
 * focus moves to the folder field, cancel closes the dialog, and confirm saves through the
 * backend. A failed check shows its message and leaves the dialog open. Success shows a
 * notification, closes the dialog and posts FolderWriteToDBSuccessEvent on the global bus. On
 * close, any web call tied to the bean is completed.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class FolderInsertFormPresenter extends BasePresenter {
	
	private FolderInsertFormView view;
	/**
	 * The same bean is handed to the view's form in init and read again by insertNewFolder and the
	 * close handler.
	 */
	private Mape mape;
	
	public FolderInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FolderInsertFormView view, Mape mape) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mape = mape;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ADD_FOLDER"));
		view.init(mape, getDataSourceMap());
	}	
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key idNmape matches the property ID the view turns into a field, so that field
		// offers exactly these folders.
		dataSourceMap.put("idNmape", new ListDataSource<VNmape>(getAvailableFolders(), VNmape.class));
		return dataSourceMap;
	}
	
	private List<VNmape> getAvailableFolders() {
		VNmape nmapeFilterData = new VNmape();
		// Without the locations module the only filter is the unassigned-to-boat flag; with it,
		// the current location is added and the bean's LocationCanBeEmpty flag is also set.
		nmapeFilterData.setUnassignedToBoat(true);
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nmapeFilterData.setNnlocationId(getProxy().getLocationId());
			nmapeFilterData.setLocationCanBeEmpty(true);
		}
		
		return getEjbProxy().getFolder().getNmapeResultList(getMarinaProxy(), nmapeFilterData);
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		view.focusIdNmapeField();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToInsertNewFolder();
	}
	
	private void tryToInsertNewFolder() {
		try {
			// A CheckException stops insertNewFolder before the notification and close, so the
			// user can correct the input and confirm again.
			insertNewFolder();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void insertNewFolder() throws CheckException {
		// The folder id and maplok come from the bean; the boat and owner ids were filled in
		// before the dialog was opened.
		getProxy().getEjbProxy().getFolder().insertNewFolder(getProxy().getMarinaProxy(), mape.getIdPlovila(), mape.getIdLastnika(), 
				mape.getIdNmape(), mape.getMaplok());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after a successful backend call and after closing, so listeners see only
		// completed inserts.
		getGlobalEventBus().post(new FolderEvents.FolderWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderInsertFormViewCloseEvent event) {
		// A web call is completed only when the bean carries its id; closing without one does
		// nothing here.
		if(Objects.nonNull(mape.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(mape.getIdWebCall());
		}
	}
}
