/*
 * Adds insert and edit to the pattern search screen. It tracks the selected table row and enables
 * edit only while a row is selected. Insert opens the form with a new Nnpattern, and edit opens it
 * with a freshly loaded one. When a save succeeds, the table reloads from page one.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PatternEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PatternManagerPresenter extends PatternSearchPresenter {

	private PatternManagerView view;

	private VPattern selectedPattern;

	public PatternManagerPresenter(EventBus eventBus, EventBus viewEventBus,
			ProxyData proxyData, PatternManagerView view, VPattern patternFilterData) {
		super(eventBus, viewEventBus, proxyData, view, patternFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		// Runs after initView, because the button setters need the buttons that initView creates.
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertPatternButtonEnabled(true);
		view.setEditPatternButtonEnabled(selectedPattern != null);
	}

	@Subscribe
	public void handleEvent(PatternEvents.InsertPatternEvent event) {
		view.showPatternFormView(new Nnpattern());
	}

	@Subscribe
	public void handleEvent(PatternEvents.EditPatternEvent event) {
		showPatternFormViewFromSelectedObject();
	}

	private void showPatternFormViewFromSelectedObject() {
		// Loads the full entity by the row's id. selectedPattern must be set at this point, and
		// the edit button is enabled only while it is.
		Nnpattern nnpattern = getEjbProxy().getUtils().findEntity(Nnpattern.class, selectedPattern.getId());
		view.showPatternFormView(nnpattern);
	}

	@Subscribe
	public void handleEvent(PatternEvents.PatternWriteToDBSuccessEvent event) {
		getPatternTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPattern.class)) {
			selectedPattern = (VPattern) event.getSelectedBean();
		} else {
			selectedPattern = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form straight away, without using the edit button.
		if (selectedPattern != null) {
			showPatternFormViewFromSelectedObject();
		}
	}

}
