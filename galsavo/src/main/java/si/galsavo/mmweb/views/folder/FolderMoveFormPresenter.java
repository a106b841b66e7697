/*
 * Drives the move-folder dialog for the owner and boat pair in the Mape bean. At construction it
 * looks up the pair's current folder and shows its name in the caption, then offers every nmaplok
 * entry as a choice. Confirm calls the backend move with the current folder's id and the bean's
 * nmaplok and maplok values. A failed check shows a warning and leaves the dialog open. Success
 * shows a notification, closes the dialog and posts FolderWriteToDBSuccessEvent on the global bus.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class FolderMoveFormPresenter extends BasePresenter {
	
	private FolderMoveFormView view;
	private Mape mape;
	/**
	 * init and moveFolder both dereference this field, so a folder must exist for the pair; the
	 * manager view shows the move button only in that case.
	 */
	private Nmape currentFolder;
	
	public FolderMoveFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FolderMoveFormView view, Mape mape) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mape = mape;
		this.currentFolder = getProxy().getEjbProxy().getKupci().getNmapeByIdLastnikaAndIdPlovila(mape.getIdLastnika(), mape.getIdPlovila());
		init();
	}
	
	private void init() {
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("MOVE_CURRENT_FOLDER")))
				.append(" - ").append(StringUtils.emptyIfNull(currentFolder.getNMape())).toString());
		view.init(mape, getDataSourceMap());
	}	
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// The key nmaplok matches the property ID of the field the view builds, so that field
		// offers these entries.
		dataSourceMap.put("nmaplok", new ListDataSource<Nmaplok>
			(getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, true), Nmaplok.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Focus goes to the nmaplok field, the target the user is expected to choose first.
		view.focusNmaplokField();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToMoveFolder();
	}
	
	private void tryToMoveFolder() {
		try {
			// A CheckException skips the notification, close and event, so the user can change the
			// values and confirm again.
			moveFolder();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void moveFolder() throws CheckException {
		getProxy().getEjbProxy().getFolder()
				.moveCurrentFolder(getProxy().getMarinaProxy(), mape.getIdPlovila(), mape.getIdLastnika(), 
				currentFolder.getIdNmape(), mape.getNmaplok(), mape.getMaplok());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after a successful move; FolderManagerPresenter receives it, closes its view
		// and forwards it.
		getGlobalEventBus().post(new FolderEvents.FolderWriteToDBSuccessEvent());
	}
}
