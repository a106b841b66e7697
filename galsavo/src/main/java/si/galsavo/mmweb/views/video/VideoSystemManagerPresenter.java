/*
 * Extends the search presenter into a manager that tracks the selected table row and reacts to
 * insert, edit, cameras and save-success events. The superclass constructor first builds the
 * search form and table and runs the first search. Only after that does init add the buttons,
 * which need that table to exist. selectedVideoSystem is set from table selection events and gates
 * the edit and cameras buttons, so the edit and cameras handlers expect a non-null selection.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VideoSystemManagerPresenter extends VideoSystemSearchPresenter {
	
	private VideoSystemManagerView view;
	/**
	 * This stays null until a table row of this entity type is selected, and goes back to null
	 * when the selection is cleared.
	 */
	private NnvideoSystem selectedVideoSystem;
	
	public VideoSystemManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VideoSystemManagerView view, NnvideoSystem videoSystemFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, videoSystemFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVideoSystemButtonEnabled(true);
		// Edit and cameras need a selected row, while insert is always enabled.
		view.setEditVideoSystemButtonEnabled(selectedVideoSystem != null);
		view.setCamerasButtonEnabled(selectedVideoSystem != null);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.InsertVideoSystemEvent event) {
		view.showVideoSystemFormView(new NnvideoSystem());
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.EditVideoSystemEvent event) {
		showVideoSystemFormViewFromSelectedObject();
	}
	
	private void showVideoSystemFormViewFromSelectedObject() {
		// Reloads the entity by id instead of handing the table's row bean to the form.
		NnvideoSystem videoSystem = getEjbProxy().getUtils().findEntity(NnvideoSystem.class, selectedVideoSystem.getId());
		view.showVideoSystemFormView(videoSystem);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowVideoSystemCameraManagerViewEvent event) {
		VVideoSystemCamera videoSystemCameraFilterData = new VVideoSystemCamera();
		// The camera manager opens filtered to the selected system's id.
		videoSystemCameraFilterData.setIdVideoSystem(selectedVideoSystem.getId());
		view.showVideoSystemCameraManagerView(videoSystemCameraFilterData);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.VideoSystemWriteToDBSuccessEvent event) {
		// After a save, the list is searched again starting from the first page.
		getVideoSystemTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the event's target class is NnvideoSystem or one of its
		// supertypes. A null bean or any other target clears the selection, which disables edit
		// and cameras.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnvideoSystem.class)) {
			selectedVideoSystem = (NnvideoSystem) event.getSelectedBean();
		} else {
			selectedVideoSystem = null;
		}
		setFieldsEnabledOrDisabled();
	}
}
