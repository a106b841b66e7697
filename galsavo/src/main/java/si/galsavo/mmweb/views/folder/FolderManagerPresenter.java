/*
 * Extends the folder search presenter with management actions for the owner and boat pair in the
 * filter bean. At construction it looks up that pair's current folder. If there is no folder it
 * shows only the insert button; if there is one it shows only the move and remove buttons. Each
 * button opens its form with a new Mape built from the pair's ids. A success event closes this
 * view and is re-posted on the global bus, and closing completes any web call held in the filter.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ButtonMoveClickedEvent;

public class FolderManagerPresenter extends FolderSearchPresenter {
	
	private FolderManagerView view;
	/**
	 * Looked up once in the constructor and never reassigned; after a successful write the view
	 * closes instead of refreshing it.
	 */
	private Nmape currentFolder;	

	public FolderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FolderManagerView view, VMape mapeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mapeFilterData);
		this.view = view;
		// The lookup uses the filter's raw boat id, which may be null, unlike the ids put into the
		// Mape passed to forms.
		currentFolder = getProxy().getEjbProxy().getKupci().getNmapeByIdLastnikaAndIdPlovila(mapeFilterData.getIdLastnika(), mapeFilterData.getIdPlovila());
		init();
	}

	private void init() {
		// The buttons must exist before setFieldsVisibility, because the view's visibility setters
		// act on them directly.
		view.addControlButtons();
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setInsertNewFolderButtonVisible(Objects.isNull(currentFolder));
		view.setMoveCurrentFolderButtonVisible(Objects.nonNull(currentFolder));
		view.setRemoveCurrentFolderButtonVisible(Objects.nonNull(currentFolder));
	}

	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		showFolderInsertFormView();
	}
	
	public void showFolderInsertFormView() {
		view.showFolderInsertFormView(getMapeFromFilterData());
	}
	
	private Mape getMapeFromFilterData() {
		Mape mape = new Mape();
		// A null boat id becomes 0, so the forms always receive a number; for example, a filter
		// with owner 7 and no boat yields a Mape with owner 7 and boat 0. The owner id is copied
		// as it is.
		mape.setIdPlovila(NumberUtils.zeroIfNull(getMapeFilterData().getIdPlovila()));
		mape.setIdLastnika(getMapeFilterData().getIdLastnika());
		return mape;
	}
	
	@Subscribe
	public void handleEvent(ButtonMoveClickedEvent event) {
		view.showFolderMoveFormView(getMapeFromFilterData());
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		showFolderRemoveFormView();
	}
	
	public void showFolderRemoveFormView() {
		view.showFolderRemoveFormView(getMapeFromFilterData());
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderWriteToDBSuccessEvent event) {
		// Forms are opened with this view's presenter bus, so their success event arrives here;
		// this presenter closes its own view and forwards the same event outward.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderManagerViewCloseEvent event) {
		// Completes the web call only when the filter carries its id.
		if(Objects.nonNull(getMapeFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(getMapeFilterData().getIdWebCall());
		}
	}
}
