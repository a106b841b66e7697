/*
 * Drives one camera coverage edit window. The constructor decides insert versus edit from whether
 * the entity's id is null, sets the caption, and fills the view through init. Button events on the
 * presenter bus reach the subscribed handlers: confirm saves through the camera service, delete
 * removes by id, and cancel only closes the window. After a successful save or delete, the window
 * closes and an event carrying the entity is posted on the global bus. The manager presenter
 * listens for that event and reruns its table search.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class CameraCoverageFormPresenter extends BasePresenter {
	
	private CameraCoverageFormView view;
	private CameraCoverage cameraCoverage;
	/**
	 * True when the entity had no id at construction. It stays fixed for the window's life and
	 * governs the caption, the delete button and the confirm path.
	 */
	private boolean insertOperation;

	public CameraCoverageFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraCoverageFormView view,
			CameraCoverage cameraCoverage) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cameraCoverage = cameraCoverage;
		this.insertOperation = cameraCoverage.getId() == null;
		view.setViewCaption(getViewCaption());
		
		init();
	}
	
	/**
	 * For a new entity this gives the CAMERA_COVERAGE translation, then " - ", then the INSERT_V
	 * translation; otherwise it ends with EDIT_V.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAMERA_COVERAGE") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		// The view must be initialised first, because the setters called next work on the field
		// group and button bar that the view builds in init.
		view.init(cameraCoverage, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Supplies the choices for the idPrivez field: every Nnprivez entry returned by getAllEntries,
	 * keyed by the same property name the view uses to create that field.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() { 
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setPrivezFieldInputRequired();
	}

	/**
	 * Delete is both disabled and hidden for inserts, because a new entity has no stored row to
	 * remove.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(!insertOperation);
		
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * The service checks the entity and then inserts or updates it. A CheckException skips the
	 * rest: the window stays open and its message is shown as a warning, so the user can correct
	 * the input and confirm again.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Forces the insert path to send a null id, even if one was set on the entity
				// after construction.
				cameraCoverage.setId(null);
			}
			getEjbProxy().getCamera().checkAndInsertOrUpdateCameraCoverage(getProxy().getMarinaProxy(), cameraCoverage);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VideoEvents.CameraCoverageWriteToDBSuccessEvent().setEntity(cameraCoverage));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Reached only from the delete button, which stays hidden and disabled in insert mode, so
		// the id here is the one the entity had when the window opened.
		getEjbProxy().getCamera().deleteCameraCoverage(getMarinaProxy(), cameraCoverage.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VideoEvents.CameraCoverageDeleteFromDBSuccessEvent().setEntity(cameraCoverage));
	}
}
