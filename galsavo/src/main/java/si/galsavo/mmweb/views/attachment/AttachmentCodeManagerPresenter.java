/*
 * Manages the list of Npriklj codes. The constructor defaults the filter to active entries, adds
 * the table through the view, runs the first search, then adds the buttons and sets their state.
 * Selecting an Npriklj row enables editing and at once opens the form for the entity reloaded by
 * its sifra. The insert event opens the form with a new entity. When a form reports a successful
 * save, the table returns to its first page and searches again.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AttachmentCodeManagerPresenter extends BasePresenter {
	
	private AttachmentCodeManagerView view;
	/**
	 * Filter bean handed to the table presenter; its act is set to yes when blank, before the
	 * first search.
	 */
	private Npriklj nprikljFilterData;
	private AttachmentCodeTablePresenter attachmentCodeTablePresenter;
	/**
	 * Null when nothing is selected or the selection is not an Npriklj; the edit button's state
	 * follows it.
	 */
	private Npriklj selectedNpriklj;
	
	public AttachmentCodeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, AttachmentCodeManagerView view, Npriklj nprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nprikljFilterData = nprikljFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("METER_TYPES"));
		setDefaultFilterValues();
		addAttachmentCodeTableAndPerformSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(nprikljFilterData.getAct())) {
			nprikljFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void addAttachmentCodeTableAndPerformSearch() {
		// Kept so that a later save event can rerun the search on the same table.
		attachmentCodeTablePresenter = view.addAttachmentCodeTable(getProxy(), nprikljFilterData);
		attachmentCodeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAttachmentCodeButtonEnabled(true);
		view.setEditAttachmentCodeButtonEnabled(selectedNpriklj != null);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.InsertAttachmentCodeEvent event) {
		view.showAttachmentCodeFormView(new Npriklj());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.EditAttachmentCodeEvent event){
		showAttachmentCodeFormViewFromSelectedObject();
	}
	
	private void showAttachmentCodeFormViewFromSelectedObject() {
		// Reloads by sifra rather than reusing the table row, so the form edits the stored state.
		// It requires a current selection, because selectedNpriklj is dereferenced here.
		Npriklj npriklj = getEjbProxy().getUtils().findEntity(Npriklj.class, selectedNpriklj.getSifra());
		view.showAttachmentCodeFormView(npriklj);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentCodeWriteToDBSuccessEvent event) {
		attachmentCodeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is Npriklj or a supertype of it; any other
		// selection clears the current one.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Npriklj.class)) {
			selectedNpriklj = (Npriklj) event.getSelectedBean();
		} else {
			selectedNpriklj = null;
		}
		setFieldsEnabledOrDisabled();
		// A selection opens the form at once, so one click both enables editing and shows the
		// form.
		if(Objects.nonNull(selectedNpriklj)){
			showAttachmentCodeFormViewFromSelectedObject();
		}
	}
	
}
