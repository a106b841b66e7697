/*
 * Extends the search presenter with insert and edit actions. The super constructor runs first: it
 * sets the caption, builds the filter form, adds the table and searches. Only then is this.view
 * assigned and init called. The presenter keeps the last NnpreferredSide selected in the table.
 * Selecting a row enables Edit and opens the form at once. A successful save re-runs the table
 * search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PreferredSideManagerPresenter extends PreferredSideSearchPresenter {

	private PreferredSideManagerView view;
	private NnpreferredSide selectedPreferredSide;

	public PreferredSideManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PreferredSideManagerView view, NnpreferredSide preferredSideFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, preferredSideFilterData);
		this.view = view;
		// Runs after super, which has already added the table, because initView attaches the
		// buttons to that table's page navigation.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPreferredSideButtonEnabled(true);
		// Edit is enabled only while a row is selected; Insert is always enabled.
		view.setEditPreferredSideButtonEnabled(Objects.nonNull(selectedPreferredSide));
	}

	@Subscribe
	public void handleEvent(EnquiryEvents.InsertPreferredSideEvent event) {
		view.showPreferredSideFormView(new NnpreferredSide());
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.EditPreferredSideEvent event) {
		showPreferredSideFormViewFromSelectedObject();
	}
	
	private void showPreferredSideFormViewFromSelectedObject() {
		// Loads the entity again by its code through findEntity, and the form gets that object
		// rather than the bean held by the table row.
		NnpreferredSide preferredSide = getEjbProxy().getUtils().findEntity(NnpreferredSide.class, selectedPreferredSide.getCode());
		view.showPreferredSideFormView(preferredSide);
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.PreferredSideWriteToDBSuccessEvent event) {
		getPreferredSideTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The bean is kept only if it is non-null and the event's target class is NnpreferredSide
		// or a supertype of it. Any other selection clears it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NnpreferredSide.class)) {
			selectedPreferredSide = (NnpreferredSide)event.getSelectedBean();
		} else {
			selectedPreferredSide = null;
		}
		doActionOnPreferredSideSelection();
	}
	
	private void doActionOnPreferredSideSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedPreferredSide)) {
			showPreferredSideFormViewFromSelectedObject();
		}
	}
	
}
