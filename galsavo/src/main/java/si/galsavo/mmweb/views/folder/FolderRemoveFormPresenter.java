/*
 * Presenter for taking a Mape out of its current folder. The constructor looks up that folder as
 * an Nmape by the mape's idLastnika and idPlovila, then sets the caption and initialises the view.
 * Confirm calls the folder service, reports success and closes the window; cancel only closes it.
 * A close event completes the mape's web call when one is attached.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class FolderRemoveFormPresenter extends BasePresenter {

	private FolderRemoveFormView view;

	private Mape mape;
	private Nmape currentFolder;

	public FolderRemoveFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FolderRemoveFormView view, Mape mape) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mape = mape;
		// The lookup must come before init, because the caption reads currentFolder; init
		// dereferences it, so a null result here would throw.
		this.currentFolder = getProxy().getEjbProxy().getKupci().getNmapeByIdLastnikaAndIdPlovila(mape.getIdLastnika(), mape.getIdPlovila());
		init();
	}

	private void init() {
		// emptyIfNull keeps a folder with no name from printing "null", giving a caption that ends
		// in " - ".
		view.setViewCaption(getProxy().getTranslation("REMOVE_CURRENT_FOLDER") + " - "
				+ StringUtils.emptyIfNull(currentFolder.getNMape()));
		view.init(mape);
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Each window focus sends the cursor to the maplok field.
		view.focusMaplokField();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToRemoveFolder();
	}

	private void tryToRemoveFolder() {
		// Only CheckException becomes a warning, and the window stays open for another try; any
		// other exception propagates.
		try {
			removeFolder();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void removeFolder() throws CheckException {
		// Argument order differs from the lookup above: idPlovila comes before idLastnika here.
		getProxy().getEjbProxy().getFolder().removeCurrentFolder(getProxy().getMarinaProxy(), mape.getIdPlovila(), 
				mape.getIdLastnika(), currentFolder.getIdNmape(), mape.getMaplok());
		// These steps run only if the service call returns without throwing; the global event is
		// posted after the window has closed.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FolderEvents.FolderWriteToDBSuccessEvent());
	}

	@Subscribe
	public void handleEvent(FolderEvents.FolderRemoveFormViewCloseEvent event) {
		// Runs on any close event, whether or not a removal took place, and only when the mape
		// carries an idWebCall.
		if(Objects.nonNull(mape.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(mape.getIdWebCall());
		}
	}

}
