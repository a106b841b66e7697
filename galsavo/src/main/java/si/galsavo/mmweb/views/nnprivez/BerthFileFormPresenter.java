/*
 * Drives the window for adding or editing one berth file record. Whether the record is inserted is
 * fixed at construction by a null id. A new record gets service defaults, and a name taken from an
 * attached file, before the view binds to it. Confirm saves through the berth file service, then
 * shows a notification, closes the window and posts a success event on the global bus; cancel only
 * closes the window.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthFileFormPresenter extends BasePresenter {

	private BerthFileFormView view;
	private DatotekePrivezov datotekePrivezov;
	private boolean insertOperation;

	public BerthFileFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthFileFormView view, DatotekePrivezov datotekePrivezov) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePrivezov = datotekePrivezov;
		// An entity with no id is treated as new for the life of this presenter.
		this.insertOperation = datotekePrivezov.getIdDatotekePrivezov() == null;
		this.view.setViewCaption(proxy.getTranslation("BERTH_FILES"));
		init();
	}
	
	private void init() {
		// Defaults are filled in before the view binds the form. The required flag is set
		// afterwards because the view's field group exists only once view.init has run.
		setDefaultValues();
		view.init(datotekePrivezov, null);
		setRequiredFields();
	}	
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getBerthFile().setDefaultDatotekePrivezovValues(datotekePrivezov);
		// The attached file's name replaces any default name, so an attached file named photo.jpg
		// gives the record the name photo.jpg.
		if(datotekePrivezov.getDatotekaFile() != null) {
			datotekePrivezov.setImeDatoteke(datotekePrivezov.getDatotekaFile().getName());
		}
	}
	
	private void setRequiredFields() {
		view.setImeDatotekeFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			if(insertOperation) {
				// For a new record the id is reset before each save, so it matches the state that
				// set insertOperation.
				datotekePrivezov.setIdDatotekePrivezov(null);
			}
			getEjbProxy().getBerthFile().checkAndInsertOrUpdateDatotekePrivezov(getMarinaProxy(), datotekePrivezov);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
			// This is posted last, after the window has closed, so listeners receive the saved
			// entity only when the save has succeeded.
			getGlobalEventBus().post(new BerthFileEvents.BerthFileWriteToDBSuccessEvent().setEntity(datotekePrivezov));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}		
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		
	}
}
