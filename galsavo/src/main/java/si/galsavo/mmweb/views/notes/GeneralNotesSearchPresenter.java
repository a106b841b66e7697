/*
 * Runs the general-notes search window: the constructor sets the caption, fills in a default
 * filter value and has the view build its form around the filter bean. It then loads the active
 * note types, has the view create the results table presenter, and runs the first search. The same
 * VNotes filter bean is held by this presenter, the view's form and the table presenter. After
 * construction, field changes (on the PC version) and the search button re-run the search through
 * the table presenter. The clear button resets the view's fields.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class GeneralNotesSearchPresenter extends BasePresenter {
	
	private GeneralNotesSearchView view;
	private GeneralNotesTablePresenter generalNotesTablePresenter;
	/**
	 * Filter bean passed to the view's form and to the table presenter, so all three work on one
	 * object.
	 */
	private VNotes notesFilterData;
	
	private List<NkupcibelezkeType> notesTypeList;
	private List<NkupcibelezkeSubtype> notesSubtypeList;
	
	/**
	 * Stays false while the constructor runs init, so value-change events raised while the view is
	 * built do not call search before generalNotesTablePresenter is assigned.
	 */
	private boolean viewInitialized;

	public GeneralNotesSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, GeneralNotesSearchView view, Class<?> callerClass, VNotes notesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.notesFilterData = notesFilterData;
		this.viewInitialized = false;
		init(callerClass);
		viewInitialized = true;
	}
	
	private void init(Class<?> callerClass) {
		view.setViewCaption(getProxy().getTranslation("NOTE_NP"));
		// Runs before view.init so the form built around the bean starts with the default active
		// value.
		setDefaultFilterValues();
		view.init(notesFilterData, getDataSourceMap());
		notesTypeList = getKupcibelezkeTypeList();
		// Empty rather than null, so getSelectedSubtypeIds streams an empty list and returns no
		// IDs.
		notesSubtypeList = Collections.emptyList();
		addTypesTablesIfNeededAndUpdateWithData();
		// The view adds the table below the filter and search buttons and hands back its
		// presenter.
		generalNotesTablePresenter = view.addGeneralNotesTable(getProxy(), callerClass, notesFilterData);
		generalNotesTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank active flag is replaced with the YES value; any value the caller set is
		// kept.
		if(StringUtils.isBlank(notesFilterData.getActive())) {
			notesFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	private void addTypesTablesIfNeededAndUpdateWithData() {
		isTypeMultiSelectable();
	}
	
	private List<NkupcibelezkeType> getKupcibelezkeTypeList() {
		// Entries whose act column equals the YES value, ordered by the opis column.
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NkupcibelezkeType.class, "act", YesNoKey.YES.engVal(), "opis", true);
	}
	
	
	private List<NkupcibelezkeSubtype> getActiveGeneralNoteSubtypesByType(Long id) {
		return null;	
	}
	
	private boolean isTypeMultiSelectable() {
		return false;
	}
	
	private void updateNkupcibelezkeSubtypeTable() {
		
	}
	
	private void setFieldsVisibility() {
	}
		
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized)
			return;
		// On other versions a field change does nothing and the user must press the search button.
		if(getProxy().isPcVersion()) {
			search();
		}
	}
	
	private void doActionOnTypeFieldValueChange() {
	}

	
	private void doActionOnSelectedTypeFieldValueChange() {
		updateNkupcibelezkeSubtypeTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}
	
	private void search() {
		// Goes back to the first page before querying, so new results are shown from their start.
		generalNotesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	private List<Long> getSelectedTypeIds() {
		// Keeps types whose selectedType flag converts to true and returns their IDs in list
		// order.
		return notesTypeList.stream().filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedType()))
				.map(NkupcibelezkeType::getId).collect(Collectors.toList());
	}
	
	private List<Long> getSelectedSubtypeIds() {
		return notesSubtypeList.stream().filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedSubtype()))
				.map(NkupcibelezkeSubtype::getId).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the date and note fields are cleared; the active flag keeps its value.
		view.clearAllFormFields();
		doActionOnTypeFieldValueChange();
	}
	
	public GeneralNotesTablePresenter getGeneralNotesTablePresenter() {
		return generalNotesTablePresenter;
	}
	
	public VNotes getNotesFilterData() {
		return notesFilterData;
	}
	
	public GeneralNotesSearchView getGeneralNotesSearchView() {
		return view;
	}
}
