/*
 * Drives the section list screen on top of the inherited section search: it tracks which Section
 * row is selected, enables the edit button only while one is, and opens the section form. Guava
 * @Subscribe handlers react to insert, edit, table-selection and write-success events; insert
 * opens an empty Section, while edit and selection reload the chosen section by id before showing
 * it. After a successful write the inherited table presenter goes back to its first page and
 * searches again.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SectionManagerPresenter extends SectionSearchPresenter {

	private SectionManagerView view;
	
	/**
	 * Null when nothing is selected or the selected bean is not a Section; the edit button follows
	 * this value.
	 */
	private Section selectedSection;
	
	public SectionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SectionManagerView view, 
			Section sectionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sectionFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSectionButtonEnabled(true);
		view.setEditSectionButtonEnabled(selectedSection != null);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.InsertSectionEvent event) {
		view.showSectionFormView(new Section());
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.EditSectionEvent event) {
		showSectionFormViewFromSelectedObject();
	}
	
	private void showSectionFormViewFromSelectedObject() {
		// Loads the entity by id instead of reusing the table row, so the form gets the stored
		// entity; selectedSection must be non-null here, which the edit button state and the
		// selection handler ensure.
		Section section = getEjbProxy().getUtils().findEntity(Section.class, selectedSection.getId());
		view.showSectionFormView(section);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.SectionWriteToDBSuccessEvent event) {
		getSectionTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selections coming from tables of other bean types clear the selection instead of being
		// cast to Section.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Section.class)) {
			selectedSection = (Section)event.getSelectedBean();
		} else {
			selectedSection = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedSection != null) {
			showSectionFormViewFromSelectedObject();
		}
	}
}
